package unnamed;

/**
 * <br/>
 * The default implementation provides a simple style-animation combination.
 */
public final class DefaultDialogConfig extends BaseVisibilityTransition<DialogStyle> {

    private final static float scaleFactor = 0.92f;

    private static DialogStyle createDefaultStyle() {
        DialogStyle style = new DialogStyle();
        return style;
    }

    /**
     * The scale transition starts with animation turned off and a reduced scale of 0.92.
     */
    private static AnimatorProvider2 createDefaultAnimator() {
        ScaleTransition animator = new ScaleTransition();
        animator.setAnimationEnabled(false);
        animator.setReducedScale(scaleFactor);
        return animator;
    }

    public DefaultDialogConfig() {
        super(createDefaultStyle(), createDefaultAnimator());
    }

}
