package app.posteq;

/**
 * The page that owns the post-EQ band sliders.
 */
public interface PostEqOwner {
}
