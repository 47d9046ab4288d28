package zalnevia.mobile.school.ui.homeschool;

import java.util.List;

/**
 * Holds the new list until run, then hands it to superShowPictures.
 */
class ClassPictureUpdateRunnable implements Runnable {

    final ClassPictureActivity_ activity;

    final List list;

    ClassPictureUpdateRunnable(ClassPictureActivity_ activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        activity.superShowPictures(list);
    }
}
