/*
 * Wraps one list of AddressBean entries; the getter and setter pass the list reference through
 * without copying.
 */
package com.xy51.libcommon.bean.user;

import java.util.List;

public class AddressEntity {
    public List<AddressBean> userCommunications;

        public List<AddressBean> getUserCommunications() {
            return this.userCommunications;
        }

        public void setUserCommunications(List<AddressBean> userCommunications) {
            this.userCommunications = userCommunications;
        }
}
