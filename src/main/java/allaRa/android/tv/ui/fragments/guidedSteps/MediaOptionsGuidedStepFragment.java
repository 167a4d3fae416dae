/*
 * Supplies a guided-step screen through three overrides: C returns a t_2.a built from three empty
 * strings and null, D returns a new t_2, and z appends exactly one u_2 to the given list. That
 * entry takes its c value from a string resource and gets fixed constants or null for its other
 * shown fields.
 */
package allaRa.android.tv.ui.fragments.guidedSteps;

import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;

import e.p.v.t_2;
import e.p.v.u_2;

import java.util.List;

public class MediaOptionsGuidedStepFragment extends GuidedStepSupportFragment
{
    @Override
    public t_2.a C(Bundle savedInstanceState)
    {
        return new t_2.a("", "", "", null);
    }

    @Override
    public t_2 D()
    {
        return new t_2();
    }

    @Override
    public void z(List<u_2> actions, Bundle savedInstanceState)
    {
        getContext();
        String title = getString(2131951813);
        u_2 action = new u_2();
        action.a = 1L;
        action.c = title;
        action.f = null;
        action.d = null;
        action.g = null;
        action.b = null;
        action.h = 524289;
        action.i = 524289;
        action.j = 1;
        action.k = 1;
        action.e = 112;
        // The list is filled in place, and each call adds this one entry.
        actions.add(action);
    }
}
