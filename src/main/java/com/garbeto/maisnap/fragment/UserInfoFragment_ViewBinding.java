/*
 * Binds a UserInfoFragment's six text views from its root view, and clears them on unbind. The
 * constructor requires each view to exist with the TextView type, otherwise it throws. unbind
 * drops the target first and nulls every field, so a second call throws IllegalStateException.
 */
package com.garbeto.maisnap.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private UserInfoFragment target;

    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not a TextView. The
        // string argument names the field in that error message.
        target.mUserCode = Utils.findRequiredViewAsType(source, R.id.tv_userCode, getUserCodeId(), TextView.class);
        target.mExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expireDate, getExpireDateId(), TextView.class);
        target.mCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, getCreateDateId(), TextView.class);
        target.mIsTrial = Utils.findRequiredViewAsType(source, R.id.tv_isTrial, getIsTrialId(), TextView.class);
        target.mMacAddress = Utils.findRequiredViewAsType(source, R.id.tv_macAddress, getMacAddressId(), TextView.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, getVersionId(), TextView.class);
    }

    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        // A repeat unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException(getUnbindErrorMessage());
        this.target = null;

        // Nulling the fields releases the fragment's references to the destroyed views.
        target.mUserCode = null;
        target.mExpireDate = null;
        target.mCreateDate = null;
        target.mIsTrial = null;
        target.mMacAddress = null;
        target.mVersion = null;
    }

    /**
     * Each getter here returns a decoded StringLookup entry used only for binding and unbinding
     * error messages.
     */
    public static String getUnbindErrorMessage(){
        return NPStringFog5.decode(StringLookup.get("6K"), 359);
    }
    public static String getUserCodeId(){
        return NPStringFog5.decode(StringLookup.get("6r6trbfGk"), true);
    }
    public static String getExpireDateId(){
        return NPStringFog5.decode(true, StringLookup.get("oJ98jyJn"));
    }
    public static String getCreateDateId(){
        return NPStringFog5.decode(true, StringLookup.get("RFUfHu4"), false);
    }
    public static String getIsTrialId(){
        return NPStringFog5.decode(StringLookup.get("gq2wHY"), false);
    }
    public static String getMacAddressId(){
        return NPStringFog5.decode(true, StringLookup.get("6b5hc"));
    }
    public static String getVersionId(){
        return NPStringFog5.decode(StringLookup.get("jazHGy"), -170);
    }

}
