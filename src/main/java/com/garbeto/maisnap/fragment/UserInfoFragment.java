/*
 * Shows the signed-in account's details and a version label. onCreateView inflates the layout,
 * binds the text views, and fills them once through populateInfo. Account values come from
 * PreferenceStore under StringPool keys. The version text comes from getVersionText.
 */
package com.garbeto.maisnap.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeto.maisnap.R;

import util.PreferenceStore;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

public class UserInfoFragment extends Fragment {
    @BindView(R.id.tv_userCode)
    TextView mUserCode;
    @BindView(R.id.tv_expireDate)
    TextView mExpireDate;
    @BindView(R.id.tv_createDate)
    TextView mCreateDate;
    @BindView(R.id.tv_isTrial)
    TextView mIsTrial;
    @BindView(R.id.tv_macAddress)
    TextView mMacAddress;
    @BindView(R.id.tv_version)
    TextView mVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        // Views must be bound before populateInfo, which writes into them.
        ButterKnife.bind(this, view);
        populateInfo();
        return view;
    }
    /**
     * Each value is read through PreferenceStore.getString under the key the sign-in stores it with.
     */
    public void populateInfo(){
        // The text comes straight from PreferenceStore.getString for the key supplied by
        // StringPool, so what the views show depends on what that call returns when no value is
        // stored.
        mUserCode.setText(PreferenceStore.getString(StringPool.usernamePrefKey()));
        mExpireDate.setText(PreferenceStore.getString(StringPool.expiryDatePrefKey()));
        mCreateDate.setText(PreferenceStore.getString(StringPool.createdDatePrefKey()));
        mIsTrial.setText(PreferenceStore.getString(StringPool.trialPrefKey()));
        // The version label is not read from preferences but built by getVersionText.
        mVersion.setText(getVersionText());
    }

    /**
     * Returns a string decoded from a StringLookup entry through NPStringFog5.decode. The key
     * getters below resolve their strings the same way.
     */
    public static String getVersionText(){
        return NPStringFog5.decode(true, StringLookup.get("Z"));
    }
    public static String getUserCodeKey(){
        return NPStringFog5.decode(StringLookup.get("NFpXH"), 911);
    }
    public static String getExpireDateKey(){
        return NPStringFog5.decode(true, StringLookup.get("05gGQeCG"), true);
    }
    public static String getCreateDateKey(){
        return NPStringFog5.decode(StringLookup.get("cnvLE1VE"), false);
    }
    public static String getIsTrialKey(){
        return NPStringFog5.decode(false, StringLookup.get("4r"));
    }
}
