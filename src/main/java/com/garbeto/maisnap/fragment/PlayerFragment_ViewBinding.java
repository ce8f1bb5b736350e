/*
 * Binds a PlayerFragment's four spinner fields from its root view, and clears them again on
 * unbind. The constructor looks up each required view by id and type. unbind nulls the fields and
 * drops the target, so a second unbind throws.
 */
package com.garbeto.maisnap.fragment;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class PlayerFragment_ViewBinding implements Unbinder {
        /**
         * Set by the constructor. A null value marks that unbind has already run.
         */
        private PlayerFragment target;

        public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is missing or the view is not a Spinner. The
            // string argument names the field in that error message.
            target.mLiveSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_live, getLiveSpinnerId(), Spinner.class);
            target.mMoviesSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_movies, getMoviesSpinnerId(), Spinner.class);
            target.mSeriesSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_series, getSeriesSpinnerId(), Spinner.class);
            target.mOnDemandSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_ondemand, getOnDemandSpinnerId(), Spinner.class);
        }

        @Override
        public void unbind() {
            PlayerFragment target = this.target;
            // Calling unbind twice fails here with the message from getUnbindErrorMessage.
            if (target == null) throw new IllegalStateException(getUnbindErrorMessage());
            // The reference is dropped before the fields are cleared, so the binding no longer
            // holds the fragment.
            this.target = null;

            target.mLiveSpinner = null;
            target.mMoviesSpinner = null;
            target.mSeriesSpinner = null;
            target.mOnDemandSpinner = null;
        }

        /**
         * Each getter here returns a string decoded from a StringLookup entry, used only for error
         * messages.
         */
        public static String getUnbindErrorMessage(){
            return NPStringFog5.decode(StringLookup.get("q"), true);
        }
        public static String getLiveSpinnerId(){
            return NPStringFog5.decode(StringLookup.get("uJizyw"), false);
        }
        public static String getMoviesSpinnerId(){
            return NPStringFog5.decode(StringLookup.get("xp0nI"), -818);
        }
        public static String getSeriesSpinnerId(){
            return NPStringFog5.decode(321, StringLookup.get("h7S"));
        }
        public static String getOnDemandSpinnerId(){
            return NPStringFog5.decode(StringLookup.get("rPM1Wxb"), -519);
        }
}
