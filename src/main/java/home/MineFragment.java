package home;

/**
 * The "mine" tab of template 1 ({@link app.home.MineFragment}) under the name part of the callers
 * use.
 */
public class MineFragment extends app.home.MineFragment {
}
