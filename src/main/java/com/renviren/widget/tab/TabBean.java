/*
 * A plain holder for one tab's title, count and index, with setters that return this for chaining;
 * SimpleTabLayout reads title and count, and initTabs sets index from the list position.
 */
package com.renviren.widget.tab;

public class TabBean
{
    public int    count;
    public int    index;
    public String title;

    public TabBean()
    {
    }

    public TabBean(int position, String title, int count)
    {
        this.index = position;
        this.title = title;
        this.count = count;
    }

    public int getCount()
    {
        return count;
    }

    public int getIndex()
    {
        return index;
    }

    public String getTitle()
    {
        return title;
    }

    public TabBean setCount(int count)
    {
        this.count = count;
        return this;
    }

    public TabBean setIndex(int index)
    {
        this.index = index;
        return this;
    }

    public TabBean setTitle(String title)
    {
        this.title = title;
        return this;
    }
}
