package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment, with its lifecycle calls under the names the app's fragments override: u creates the
 * view, D follows it, z is onResume and v onDestroy. T is set where a super call was inlined.
 */
public class r_2 extends Fragment {
    public boolean T;

    public View u(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void D(View view) {
    }

    public void z() {
    }

    public void v() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return u(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        D(view);
    }

    @Override
    public final void onResume() {
        super.onResume();
        z();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        v();
    }

    public final Context j() {
        return getContext();
    }

    public final Context M() {
        return requireContext();
    }

    public final FragmentActivity L() {
        return requireActivity();
    }

    public final d1_2 p() {
        return new d1_2(getViewLifecycleOwner());
    }
}
