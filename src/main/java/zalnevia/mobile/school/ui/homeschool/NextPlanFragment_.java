/*
 * Subclass of NextPlanFragment that supplies its arguments, app, repository, saved fields and
 * views, and moves its threaded methods onto the right thread. In onCreate, init_ runs before
 * super.onCreate, so date, kgCode, gradeCode, cameraPath and selectedPic are set first.
 * onViewCreated fires onViewChanged, which finds every view, attaches the click listeners and then
 * calls setupViews. showDay and showDefaultMeals are posted to the main looper, and loadDay and
 * upload go to BackgroundExecutor. The queued work calls back through the super helpers to reach
 * the base bodies.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jess.ui.TwoWayGridView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.model.NutrDay;
import zalnevia.mobile.school.ui.MApplication_;
import zalnevia.mobile.school.view.ListViewForScroll;

public final class NextPlanFragment_
        extends NextPlanFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;
    /**
     * Bound to the main looper, so posts from background threads run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static NextPlanFragmentBuilder builder() {
        return new NextPlanFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this fragment's notifier is current, init_ registers the fragment with it. The
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns no view, the layout is inflated with attachToRoot false,
        // because the fragment manager adds it to the container itself.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.nutr_fragment_new, container, false);
        }
        return rootView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments_();
        // The application instance and the repository are set here, before any view code or
        // background load can use them.
        app = MApplication_.getInstance();
        repository = ApiImpl.create(getActivity());
        restoreState(savedInstanceState);
    }
    private void restoreState(Bundle savedInstanceState) {
        // On first creation the bundle is null, so both fields keep their defaults, null and 0,
        // and no slot is selected.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
            selectedPic = savedInstanceState.getInt("selectedPic");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means rootView_ is already set, so findViewById in
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    // ViewById injection
    @Override
    public void onViewChanged(HasViews hasViews) {

        // Every field is filled before setupViews runs at the end, because it sizes feedbackGrid
        // and the load results touch the other views.
        pic4Delete = ((ImageView) hasViews.findViewById(R.id.p_4_delete));
        pic3 = ((ImageView) hasViews.findViewById(R.id.p_3));
        pic1 = ((ImageView) hasViews.findViewById(R.id.p_1));
        pic3Delete = ((ImageView) hasViews.findViewById(R.id.p_3_delete));
        pic1Delete = ((ImageView) hasViews.findViewById(R.id.p_1_delete));
        pic4 = ((ImageView) hasViews.findViewById(R.id.p_4));
        pic5Delete = ((ImageView) hasViews.findViewById(R.id.p_5_delete));
        feedbackContainer = hasViews.findViewById(R.id.pic_fb);
        mealList = ((ListViewForScroll) hasViews.findViewById(R.id.meal_lv));
        pic2 = ((ImageView) hasViews.findViewById(R.id.p_2));
        feedbackGrid = ((TwoWayGridView) hasViews.findViewById(R.id.feedback_gv));
        pic5 = ((ImageView) hasViews.findViewById(R.id.p_5));
        pic2Delete = ((ImageView) hasViews.findViewById(R.id.p_2_delete));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        {
            // Each listener is attached only if its view exists in the layout, so a missing id is
            // skipped.
            View view = hasViews.findViewById(R.id.p_2_delete);
            if (view!= null) {
                view.setOnClickListener(new NextPlanDeletePic2Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p_5_delete);
            if (view!= null) {
                view.setOnClickListener(new NextPlanDeletePic5Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p_1_delete);
            if (view!= null) {
                view.setOnClickListener(new NextPlanDeletePic1Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p_2);
            if (view!= null) {
                view.setOnClickListener(new NextPlanClickPic2Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p_4_delete);
            if (view!= null) {
                view.setOnClickListener(new NextPlanDeletePic4Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p_1);
            if (view!= null) {
                view.setOnClickListener(new NextPlanClickPic1Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p_commit);
            if (view!= null) {
                view.setOnClickListener(new NextPlanCommitListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p_5);
            if (view!= null) {
                view.setOnClickListener(new NextPlanClickPic5Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p_3_delete);
            if (view!= null) {
                view.setOnClickListener(new NextPlanDeletePic3Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p_4);
            if (view!= null) {
                view.setOnClickListener(new NextPlanClickPic4Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.p_3);
            if (view!= null) {
                view.setOnClickListener(new NextPlanClickPic3Listener(this));
            }
        }
        // Called last, once every field and listener is in place.
        setupViews();
    }

    @Override
    public void showDay(final NutrDay nutrDay, final boolean resize) {
        // Posting lets loadDay call this from a background thread. The runnable runs the base body
        // later on the main thread.
        handler_.post(new NextPlanDayRunnable(this, nutrDay, resize));

    }

    @Override
    public void loadDay() {
        // Queues the fetch on BackgroundExecutor and returns at once.
        BackgroundExecutor.execute(new NextPlanLoadTask(this, "", 0, ""));

    }

    @Override
    public void upload() {
        // Returns at once, and the progress dialog shown by commit stays up until the base upload
        // reaches its finally block.
        BackgroundExecutor.execute(new NextPlanSyncTask(this, "", 0, ""));
    }

    @Override
    public void showDefaultMeals() {
        handler_.post(new NextPlanDefaultMealsRunnable(this));

    }

    // Run the base implementations for NextPlanDayRunnable, NextPlanLoadTask, NextPlanSyncTask and
    // NextPlanDefaultMealsRunnable; calling the overrides would only queue the work again.
    void showDayMeals(NutrDay nutrDay, boolean resize) {
        super.showDay(nutrDay, resize);
    }

    void superLoadDay() {
        super.loadDay();
    }

    void superUpload() {
        super.upload();
    }

    void superShowDefaultMeals() {
        super.showDefaultMeals();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved so a camera result after recreation can still find the file and its slot.
        // restoreState reads them back in onCreate.
        savedInstanceState.putString("cameraPath", cameraPath);
        savedInstanceState.putInt("selectedPic", selectedPic);
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes findViewById return null once the view is gone, instead of
        // reaching a discarded hierarchy.
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (rootView_ == null)?null:rootView_.findViewById(id);
    }

    private void injectArguments_() {
        // A key missing from the arguments, or no arguments at all, leaves the field unchanged,
        // which is null for a new fragment.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("date")) {
                date = args_.getString("date");
            }
            if (args_.containsKey("kgCode")) {
                kgCode = args_.getString("kgCode");
            }
            if (args_.containsKey("gradeCode")) {
                gradeCode = args_.getString("gradeCode");
            }
        }
    }

}
