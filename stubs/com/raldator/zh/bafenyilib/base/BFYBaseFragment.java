package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Stand-in for the maker's base fragment, which is not served: once the view exists it binds it
 * with ButterKnife and calls initBaseView.
 */
public abstract class BFYBaseFragment extends Fragment {
    
    public abstract int getBaseLayoutId();
    
    public abstract void initBaseView(Bundle savedInstanceState);
    
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initBaseView(savedInstanceState);
    }
}
