/*
 * Runnable that delivers one CheckCount to ClassCheckActivity_.onCheckCountSuccess; the count is
 * fixed when the runnable is created.
 */
package zalnevia.mobile.school.ui.homeschool;

import zalnevia.mobile.school.model.CheckCount;

class ClassCheckCountRunnable implements Runnable {
    final ClassCheckActivity_ activity;
    final CheckCount count;

    ClassCheckCountRunnable(ClassCheckActivity_ classCheckActivity_, CheckCount checkCount) {
        this.activity = classCheckActivity_;
        this.count = checkCount;
    }

    @Override
    public void run() {
        this.activity.onCheckCountSuccess(this.count);
    }
}
