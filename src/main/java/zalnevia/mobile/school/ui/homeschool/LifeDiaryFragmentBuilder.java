/*
 * Builds a LifeDiaryFragment_ whose arguments Bundle carries the childCode and date strings put
 * there by the chained setters. Call the setters before createFragment or build.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.builder.FragmentBuilder;

public class LifeDiaryFragmentBuilder extends FragmentBuilder {

    public LifeDiaryFragment createFragment() {
        LifeDiaryFragment_ fragment_ = new LifeDiaryFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    @Override
    public Object build() {
        // Returns the same fragment createFragment makes, typed as Object for the base builder.
        return createFragment();
    }

    public LifeDiaryFragmentBuilder setChildCode(String childCode) {
        args.putString("childCode", childCode);
        return this;
    }

    public LifeDiaryFragmentBuilder setDate(String date) {
        args.putString("date", date);
        return this;
    }
}
