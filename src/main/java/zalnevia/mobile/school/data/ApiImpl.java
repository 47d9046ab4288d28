package zalnevia.mobile.school.data;

import android.content.Context;

import zalnevia.mobile.school.ui.MApplication_;

public final class ApiImpl extends SchoolDataService {
	private Context context2;
	private ApiImpl(Context context) {
		context2 = context;
		init2();
	}

	public static ApiImpl create(Context context) {
		return new ApiImpl(context);
	}

	private void init2() {
		app = MApplication_.getInstance();
		restClient = new ChispRestClient(context2);
		context = context2;
		fileUploader = ImageUploaderFactory.create(context2);
		init();
	}

}
