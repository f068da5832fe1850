package app.common.base.page;

/**
 * A page shown inside a home tab: it can reload its data, jump back to its top and reload, and
 * says whether it styles the status bar itself.
 */
public interface HomeChildPage {

    void refreshData();

    void scrollToTopAndRefresh();

    boolean isStatusBarEnabled();
}
