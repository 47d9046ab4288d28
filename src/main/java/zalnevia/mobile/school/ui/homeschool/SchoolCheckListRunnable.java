package zalnevia.mobile.school.ui.homeschool;

import java.util.List;

/**
 * Carries a loaded list to SchoolCheckActivity_.runShowCheckCounts and keeps the activity
 * referenced until run executes.
 */
class SchoolCheckListRunnable
    implements Runnable
{
	final SchoolCheckActivity_  activity;
    private final List list;

    SchoolCheckListRunnable(SchoolCheckActivity_ checkActivity, List checkCountList)
    {
        activity = checkActivity;
        list = checkCountList;
    }

    @Override
    public void run()
    {
        // runs the base class implementation on the UI thread
        SchoolCheckActivity_.runShowCheckCounts(activity, list);
    }

}
