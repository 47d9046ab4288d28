/*
 * Copies every entry of a header map onto each outgoing Spring REST request, then passes the
 * request on down the interceptor chain.
 */
package zalnevia.mobile.school.data;

import java.io.IOException;
import java.util.Map;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Sends the headers that a REST client stores (setCredentials, setHeader, putHeader) with each of
 * its requests.
 */
class HeaderInterceptor implements ClientHttpRequestInterceptor {

    /**
     * Held by reference, not copied, so headers put into the map later are sent with every request
     * made after that.
     */
    private final Map<String, String> headers;

    HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
            throws IOException {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // set replaces any value already on the request under that name, so the stored header
            // wins over one set earlier.
            request.getHeaders().set(header.getKey(), header.getValue());
        }
        return execution.execute(request, body);
    }
}
