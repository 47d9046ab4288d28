/*
 * Builds a SchoolDataService through the static create factory. It fills the inherited app, REST
 * client, context and uploader fields from the given context, and calls init() only after all of
 * them are assigned.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

import zalnevia.mobile.school.ui.MApplication_;

public final class ApiImpl extends SchoolDataService {
	private Context appContext;
	private ApiImpl(Context context) {
		appContext = context;
		initialize();
	}

	public static ApiImpl create(Context context) {
		return new ApiImpl(context);
	}

	private void initialize() {
		app = MApplication_.getInstance();
		restClient = new ChispRestClient(appContext);
		context = appContext;
		fileUploader = ImageUploaderFactory.create(appContext);
		init();
	}

}
