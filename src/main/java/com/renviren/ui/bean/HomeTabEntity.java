package com.renviren.ui.bean;

import java.util.List;

/** getAllPlate answer for the home tabs: the plates, and redPoint > 0 when the follow tab has news. */
public class HomeTabEntity {
    public List<TabBean> plates;
    public int redPoint;

    public List<TabBean> getPlates() { return plates; }
    public int getRedPoint() { return redPoint; }

    /** One home tab: type -2 follow, -1 choice, 1 plate feed, 2 video, 3 creation, 4 novel. */
    public static class TabBean {
        public int id;
        public String name;
        public int type;

        public TabBean(int id, String name, int type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }

        public int getId() { return id; }
        public String getName() { return name; }
        public int getType() { return type; }
    }
}
