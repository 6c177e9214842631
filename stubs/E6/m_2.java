// Stand-in for Firestore ResourcePath: the path of a collection or document.
package E6;

import java.util.ArrayList;
import java.util.List;

public final class m_2 extends e_2 {

    private m_2(List<String> segments) {
        super(segments);
    }

    /** The path of a '/'-separated string, e.g. "displayConfig/news_config". */
    public static m_2 fromString(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new m_2(segments);
    }

    @Override
    public m_2 createPathWithSegments(List<String> segments) {
        return new m_2(segments);
    }
}
