/*
 * Reads one integer from a snapshot into a DisplayProcessDto, then counts down a latch the caller
 * waits on. After await returns, the caller can read the dto. isVideo picks which of the dto's two
 * remote versions this listener fills, so two versions need two listeners and a latch counted for
 * both.
 */
package listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.DisplayProcessDto;

import java.util.concurrent.CountDownLatch;

/**
 * Reads the remote version stored at newsUpdateConfig/<category> into the video (isVideo) or news
 * version of the dto. Both success and error count the latch down exactly once.
 */
public final class SingleValueListener implements ValueEventListener {
    public final boolean isVideo;
    public final DisplayProcessDto dto;
    public final CountDownLatch latch;

    public SingleValueListener(boolean isVideo, DisplayProcessDto dto, CountDownLatch latch) {
        this.isVideo = isVideo;
        this.dto = dto;
        this.latch = latch;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // getValue(Integer.class) gives null when the node has no data.
        Integer version = dataSnapshot.getValue(Integer.class);
        // A missing node leaves the version at 0.
        if (version != null) {
            // Only one of the two setters runs, so the other version keeps whatever value it
            // already had.
            if (isVideo) {
                this.dto.setVideoRemoteVersion(version);
            } else {
                this.dto.setNewsRemoteVersion(version);
            }
        }
        this.latch.countDown();
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        // A cancelled read leaves the dto untouched but still releases the waiter, so await never
        // hangs on an error.
        this.latch.countDown();
    }
}
