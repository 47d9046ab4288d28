/*
 * Creates the generated guide fragment and attaches the builder's arguments bundle.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * A FragmentBuilder for GuideFragment
 */
public class GuideFragmentBuilder extends FragmentBuilder {
    public GuideFragment create() {
        GuideFragment_ fragment_;
        fragment_ = new GuideFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    /**
     * Stores the position as an int under the key position and returns this builder for chaining.
     */
    public GuideFragmentBuilder position(int position) {
        args.putInt("position", position);
        return this;
    }

    /**
     * Returns the same fragment as create, typed as Object for the base builder.
     */
    @Override
	public Object build() {
        return create();
    }
}
