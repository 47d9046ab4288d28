/*
 * Creates the generated menu fragment with the builder's arguments bundle. build returns the same
 * instance as create.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * A FragmentBuilder for MenuFragment
 */
public class MenuFragmentBuilder extends FragmentBuilder {
    public MenuFragment create() {
        MenuFragment_ fragment_;
        fragment_ = new MenuFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    @Override
	public Object build() {
        return create();
    }
}
