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

import helpers.AppUtils;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

/**
 * Shows stored account values and a version text.
 */
public class UserInfoFragment extends Fragment {
    @BindView
    TextView mUserCode;
    @BindView
    TextView mExpireDate;
    @BindView
    TextView mCreateDate;
    @BindView
    TextView mIsTrial;
    @BindView
    TextView mMacAddress;
    @BindView
    TextView mVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        // Binding must come before populateInfo, which writes into the bound text views.
        ButterKnife.bind(this, view);
        populateInfo();
        return view;
    }
    /**
     * Each value is read through AppUtils.getString under its own key.
     */
    public void populateInfo(){
        mUserCode.setText(AppUtils.getString(getUserCodeKey()));
        mExpireDate.setText(AppUtils.getString(getExpireDateKey()));
        mCreateDate.setText(AppUtils.getString(getCreateDateKey()));
        mIsTrial.setText(AppUtils.getString(getIsTrialKey()));
        mVersion.setText(getVersionText());
    }

    /**
     * The version text is built on every call and is not read from stored values.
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
