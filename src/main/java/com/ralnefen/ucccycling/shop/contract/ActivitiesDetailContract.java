/*
 * MVP contract for one activity's detail screen. The presenter and the model expose the same five
 * id-keyed operations: join, leave, like toggle, like lookup and participant list. The model
 * answers each through a success and failure pair on OnHttpStateListener.
 */
package com.ralnefen.ucccycling.shop.contract;

import com.ralnefen.ucccycling.shop.bean.JoinUser;

import java.util.List;

public interface ActivitiesDetailContract {

    interface Presenter {
        void joinActivities(String activitiesId);

        void unjoinActivities(String activitiesId);

        /**
         * One call covers both directions, and the listener reports liking and unliking through
         * separate callbacks.
         */
        void clickLoved(String activitiesId, boolean isLoved);

        void hasLoved(String activitiesId);

        void getJoinUsers(String activitiesId, int activitiesType);
    }

    interface Model {
        void joinActivities(String activitiesId);

        void unjoinActivities(String activitiesId);

        void clickLoved(String activitiesId, boolean isLoved);

        void hasLoved(String activitiesId);

        void getJoinUsers(String activitiesId, int activitiesType);
    }

    interface OnHttpStateListener {
        void joinActivitiesSuccess();

        void joinActivitiesFaild(String msg);

        void unjoinActivitiesSuccess();

        void unjoinActivitiesFaild(String msg);

        void lovedSuccess();

        void lovedFaild(String msg);

        void unloveSuccess();

        void unloveFaild(String msg);

        void getHasLovedSuccess(boolean isLoved);

        void getHasLovedFaild(String msg);

        /**
         * hasJoined arrives together with the participant list in a single callback.
         */
        void getJoinUsersSuccess(boolean hasJoined, List<JoinUser> users);

        void getJoinUsersFaild(String msg);
    }

    /**
     * The view's failure callbacks drop the message, and a failed like lookup has no view callback
     * at all.
     */
    interface View {
        void joinActivitiesSuccess();

        void joinActivitiesFaild();

        void unjoinActivitiesSuccess();

        void unjoinActivitiesFaild();

        void lovedSuccess();

        void lovedFaild();

        void unloveSuccess();

        void unloveFaild();

        void getHasLovedSuccess(boolean isLoved);

        void getJoinUsersSuccess(boolean hasJoined, List<JoinUser> users);
    }
}
