/*
 * Calls the cash server's REST API with a RestTemplate that has byte-array, string and Jackson
 * JSON converters, addressing each call as baseUrl plus a relative path. login builds an HTTP
 * Basic header and stores it in the shared authorization field. An interceptor copies that field
 * onto every later request, so other calls carry credentials only after a login has set it. A
 * refused login restores the previous header and returns null. invokeGet turns 404 into null, and
 * other client errors propagate. Both fields are volatile, so values set by one thread are seen by
 * requests on another.
 */
package su.obvaza.cashserver.rest.client;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.HttpRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.cashserver.core.cashregistry.domain.CashServerMode;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;

/**
 * Вызовы REST API кассового сервера (RestTemplate, JSON через Jackson 2, HTTP Basic после входа).
 */
public class RestInvoker {

	private static final Logger log = LoggerFactory.getLogger(RestInvoker.class);

	private final RestTemplate restTemplate;

	private volatile String baseUrl = "http://127.0.0.1:8080/";

	private volatile String authorization;

	public RestInvoker() {
		// Disabling FAIL_ON_UNKNOWN_PROPERTIES lets server responses carry properties that
		// WebUser, CashServerMode and other targets lack, without a deserialization error.
		ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		MappingJackson2HttpMessageConverter json = new MappingJackson2HttpMessageConverter() {
			@Override
			protected void writeInternal(Object object, HttpOutputMessage outputMessage) throws IOException, HttpMessageNotWritableException {
				// Spring 3.2 пишет через ObjectMapper.getJsonFactory(), которого нет в Jackson 2.15
				getObjectMapper().writeValue(outputMessage.getBody(), object);
			}
		};
		json.setObjectMapper(mapper);
		// RestTemplate uses the first converter that accepts a type, so byte[] and String bodies
		// pass through raw and all other objects go through JSON.
		List<HttpMessageConverter<?>> converters = new ArrayList<HttpMessageConverter<?>>();
		converters.add(new ByteArrayHttpMessageConverter());
		converters.add(new StringHttpMessageConverter());
		converters.add(json);
		SimpleClientHttpRequestFactory factory = new SimpleClientHttpRequestFactory();
		// Timeouts are in milliseconds: 5 s to connect, 30 s for each read.
		factory.setConnectTimeout(5000);
		factory.setReadTimeout(30000);
		// With output streaming off, the factory buffers the whole body before sending, so the
		// request is sent with a known length.
		factory.setOutputStreaming(false);
		restTemplate = new RestTemplate(factory);
		// setMessageConverters replaces RestTemplate's default converter list, so only these three
		// are used.
		restTemplate.setMessageConverters(converters);
		List<ClientHttpRequestInterceptor> interceptors = new ArrayList<ClientHttpRequestInterceptor>();
		interceptors.add(new ClientHttpRequestInterceptor() {
			@Override
			public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
				// The volatile field is read on each request, so a header set by login applies
				// from the next call on; until then no Authorization header is sent.
				if (authorization != null) {
					request.getHeaders().set("Authorization", authorization);
				}
				return execution.execute(request, body);
			}
		});
		restTemplate.setInterceptors(interceptors);
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Вход на кассовый сервер. Возвращает пользователя с ролями и данными MySQL или null, если имя
	 * или пароль неверны (401). Запоминает режим сервера в ObvazaAdminContextHolder.
	 */
	public WebUser login(String user, String password) {
		// Saved so that a refused login does not discard credentials that were already working.
		String previous = authorization;
		try {
			// The field must be set before the request because the interceptor reads it; for
			// example, user "a" and password "b" give "Basic YTpi".
			authorization = "Basic " + DatatypeConverter.printBase64Binary((user + ":" + password).getBytes("UTF-8"));
			WebUser webUser = restTemplate.getForObject(uri("login"), WebUser.class);
			// The mode is fetched with the new credentials; a 404 there stores null as the mode.
			ObvazaAdminContextHolder.setCashServerMode(invokeGet("system/mode", CashServerMode.class));
			return webUser;
		} catch (HttpClientErrorException e) {
			// Only 401 and 403 count as a refused login; any other client error is rethrown and
			// the new header stays in place.
			if (e.getStatusCode() == HttpStatus.UNAUTHORIZED || e.getStatusCode() == HttpStatus.FORBIDDEN) {
				log.info("login refused for {}", user);
				authorization = previous;
				return null;
			}
			throw e;
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset that every Java platform must support, so this branch does not
			// occur in practice.
			throw new IllegalStateException(e);
		}
	}

	/** GET; null, если сервер ответил 404. */
	public <T> T invokeGet(String path, Class<T> type) {
		try {
			return restTemplate.getForObject(uri(path), type);
		} catch (HttpClientErrorException e) {
			if (e.getStatusCode() == HttpStatus.NOT_FOUND) {
				return null;
			}
			throw e;
		}
	}

	public <T> T invokePost(String path, Object body, Class<T> type) {
		return restTemplate.postForObject(uri(path), body, type);
	}

	public void invokePut(String path, Object body) {
		restTemplate.put(uri(path), body);
	}

	public void invokeDelete(String path) {
		restTemplate.delete(uri(path));
	}

	private URI uri(String path) {
		return URI.create(baseUrl + path);
	}

	static String encode(String id) {
		try {
			// URLEncoder does form encoding and turns spaces into "+", which the replace changes
			// to "%20" for use in a path ("a b" becomes "a%20b"); a literal "+" in the input is
			// already "%2B", so the replace leaves it alone.
			return URLEncoder.encode(id, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
