/*
 * Declares the roles for listing and combining fragments: the presenter takes the chosen fragments
 * as a list while the model takes them as one string, and OnHttpListener carries each request's
 * result back, with separate failure methods for fetching and for combining.
 */
package com.ralnefen.ucccycling.user.contract;

import com.ralnefen.ucccycling.user.bean.ComposeResult;
import com.ralnefen.ucccycling.user.bean.CupLevleTwo;

import java.util.ArrayList;
import java.util.List;

public interface SynthesisContract {
    interface Model{
        void getFragments();

        void composeFragments(String fragments);
    }

    interface View{
        void getFragmentSuccess(ArrayList<CupLevleTwo> fragments);

        void composeFragmentsSuccess(ComposeResult result);
    }

    interface Presenter{
        void getFragments();

        void composeFragments(List<CupLevleTwo> fragments);
    }

    interface OnHttpListener{
        void getFragmentSuccess(ArrayList<CupLevleTwo> fragments);

        void composeFragmentsSuccess(ComposeResult result);

        void getFragmentFaild(String error);

        void composeFragmentsFaild(String error);
    }
}
