/*
 * Holder for a page's index, title and total; the fields are public, so callers can also read or
 * overwrite them without the getters.
 */
package app.ui.click.model;

public class PageInfo {

    public int index;
    public String title;
    public int total;

    public PageInfo(int index, String title, int total) {
        this.index = index;
        this.total = total;
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }
}
