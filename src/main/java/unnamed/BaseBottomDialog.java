package unnamed;

/**
 * The staff pickers' dialog base: the same bottom sheet as BaseDialogFragment.
 */
public abstract class BaseBottomDialog extends BaseDialogFragment {
}
