/*
 * Fragment that opens the Login screen whenever its visibility hint turns true after its view
 * exists.
 */
package com.galretra.footballpredictions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class logatlat extends Fragment {

    TextView somako;
    private boolean isViewShown = false;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_logatlat, container, false);

        somako = v.findViewById(R.id.somako);

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before onCreateView has run, so a hint that arrives earlier starts
        // nothing.
        if (getView() != null && isVisibleToUser) {
            isViewShown = true;

            Intent i = new Intent(getActivity(), Login.class);
            startActivity(i);

        } else {
            isViewShown = false;
        }
    }

}
