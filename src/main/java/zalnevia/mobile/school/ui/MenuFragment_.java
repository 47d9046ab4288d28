/*
 * Subclass that inflates menu_new, binds the list and the phone-number text view, and calls
 * initViews once the view exists. onCreate makes it a listener on its own notifier, and
 * onViewCreated triggers the binding.
 */
package zalnevia.mobile.school.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.AppPrefs;

public final class MenuFragment_
    extends MenuFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    /**
     * Runs while onCreate has this fragment's notifier installed, so the registration goes to that
     * notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MApplication_.getInstance();
        prefs = new AppPrefs(getActivity());
    }

    public static MenuFragmentBuilder builder() {
        return new MenuFragmentBuilder();
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because rootView is cleared then.
     */
    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Falls back to inflating menu_new when the parent returns no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.menu_new, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    /**
     * The item-click listener is attached only when the list exists. initViews then runs without
     * null checks on the two views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.menu_lv));
        telephoneView = ((TextView) hasViews.findViewById(R.id.telephone));
        if (listView!= null) {
            listView.setOnItemClickListener(new MenuItemClickListener(this));
        }
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
