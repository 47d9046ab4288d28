/*
 * Binds the class_main layout's views to a ClassFragment and wires its click handlers. onCreate
 * points init_'s listener registration at this fragment's own notifier, then restores whichever
 * notifier was current before. onCreateView stores the root view, and onViewCreated fires the
 * notifier. That calls onViewChanged, which looks up the views, attaches three click listeners and
 * runs setupViews last. findViewById reads from the stored root, so lookups only succeed between
 * onCreateView and onDestroyView.
 */
package zalnevia.mobile.school.ui.homeschool;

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
import zalnevia.mobile.school.data.ApiImpl_;
import zalnevia.mobile.school.data.AppPrefs;
import zalnevia.mobile.school.ui.MApplication_;

public final class ClassFragment_
    extends ClassFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener inside init_ register on
        // onViewChangedNotifier_. The previous notifier is put back afterwards, so registrations
        // made elsewhere are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view. class_main is inflated only when it returns
        // null, with attachToRoot false because the framework attaches a fragment's view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.class_main, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById returns null once the view hierarchy is destroyed.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Preferences and the service are built from getActivity(), so init_ must run from
        // onCreate, after the fragment is attached.
        preferences = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MApplication_.getInstance();
        service = ApiImpl_.getInstance_(getActivity());
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nutritionView = ((TextView) hasViews.findViewById(R.id.nutr));
        noticeView = ((TextView) hasViews.findViewById(R.id.msg));
        listView = ((ListView) hasViews.findViewById(R.id.class_lv));
        badgeView = ((TextView) hasViews.findViewById(R.id.notice_count));
        schoolCheckView = ((TextView) hasViews.findViewById(R.id.check));
        {
            View view = hasViews.findViewById(R.id.nutr);
            // Each listener is attached only if its id exists in the inflated layout, so a layout
            // without one of these views does not fail here.
            if (view!= null) {
                view.setOnClickListener(new ClassFragmentNextPlanClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.check);
            if (view!= null) {
                view.setOnClickListener(new ClassFragmentSchoolCheckClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.msg);
            if (view!= null) {
                view.setOnClickListener(new ClassFragmentPublicMsgClickListener(this));
            }
        }
        // Runs after every view field and click listener has been assigned.
        setupViews();
    }

}
