/*
 * Base for remote callers that hands results back to the UI thread. mainHandler is bound to the
 * main looper, so postCall queues a CallbackRunner carrying the result and callback there rather
 * than running it on the calling thread.
 */
package zalnevia.mobile.school.data;

import android.os.Handler;
import android.os.Looper;

import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.model.BaseBean;
import zalnevia.mobile.school.model.MCommonCall;

public class BaseRemoteCaller{

	Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * 配置请求超时时间
	 * @param restTemplate 本次请求的restTemplate
	 */
	protected void configureRequestFactory(RestTemplate restTemplate){
		HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();  
		// The value is in milliseconds, so a connection must open within 10 seconds.
		requestFactory.setConnectTimeout(10000);
		restTemplate.setRequestFactory(requestFactory);  
	}
	
	
	/**
	 * 将远程请求结果post到mainThread
	 * 
	 */
	protected <T extends BaseBean> void postCall(T result,MCommonCall<T> call){
		mainHandler.post(new CallbackRunner(this, result, call));
	}
}
