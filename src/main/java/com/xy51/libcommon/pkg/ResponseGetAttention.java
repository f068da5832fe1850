package com.xy51.libcommon.pkg;

import java.util.List;

/** The tags a user follows (tag/getAttention). */
public class ResponseGetAttention {
    public int count;
    public List<DetailsBean> details;

    public int getCount() { return count; }
    public List<DetailsBean> getDetails() { return details; }

    public static class DetailsBean {
        public int id;
        public String name;
        public String resourceUrl;
        public int followNum;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getResourceUrl() { return resourceUrl; }
        public int getFollowNum() { return followNum; }
    }
}
