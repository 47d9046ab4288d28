/*
 * Extends KnowledgeFragment to inject the knowledge service in onCreate and to keep the view
 * returned by onCreateView, so that findViewById can search it. After the base onViewCreated runs,
 * it notifies listeners registered with its own notifier. contentView_ is cleared in
 * onDestroyView, and findViewById returns null from then on.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.data.KnowledgeService_;

public final class KnowledgeFragment_
    extends KnowledgeFragment
    implements HasViews {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only around init_ and the base onCreate, and
        // the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the base returns null on a restored state, contentView_ stays null and every
        // findViewById call returns null.
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after the base class has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        knowledgeService = KnowledgeService_.getInstance_(getActivity());
    }

}
