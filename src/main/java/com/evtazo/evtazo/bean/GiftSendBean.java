/*
 * Gson form of a live-room gift message: one gift, one sender (userId, userName, userPhoto) and a
 * list of receivers. It is read-only on the client because there are no setters.
 */
package com.evtazo.evtazo.bean;

import java.util.List;

/**
 * Live-room gift message (sent and received as RTM text): the gift, the sender and the receivers.
 */
public class GiftSendBean {
    private String giftAddress;
    private int giftId;
    private int giftNum;
    private int userId;
    private String userName;
    private String userPhoto;
    /**
     * Null when the message has no toUsers key, so check it before iterating.
     */
    private List<ToUser> toUsers;

    public String getGiftAddress() {
        return giftAddress;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public List<ToUser> getToUsers() {
        return toUsers;
    }

    /** One receiver of the gift. */
    public static class ToUser {
        private int userId;
        /**
         * Spelled nikeName to match the JSON key, since Gson maps by field name.
         */
        private String nikeName;
        private String photo;

        public int getUserId() {
            return userId;
        }

        public String getNikeName() {
            return nikeName;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
