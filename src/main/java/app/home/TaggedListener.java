package app.home;

/**
 * Pairs a target with a kind number. StoryItemView passes itself with kind 0.
 */
public final class TaggedListener {
    public final int kind;
    public final Object target;

    public TaggedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
