/*
 * Holds a single label that shows an image fetched over HTTP for an item, or a text message when
 * the image cannot be shown. setImage works out a base URL from a preference, or from a server
 * property when the preference is empty. It then downloads the bytes with a plain RestTemplate and
 * decodes them into an SWT Image on the label. initialize() must run before setImage or
 * setImageFieldText, because they use the label it creates. getUsageType and getConnectIdForAllDB
 * are helpers for subclasses that pick the usage type and build a connection key.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.domain.Connect;
import ru.selnedor.cashadmin.domain.Images;

import su.obvaza.artixadmin.connection.ManagedWebUserSource;
import su.obvaza.cashserver.core.cashregistry.domain.WebUser;
import su.obvaza.cashserver.rest.client.RestInvoker;
import su.obvaza.cashserver.rest.client.RestInvokerManager;
import su.obvaza.discountmanager.Activator;
import su.obvaza.yuki.editors.EditorComposite;

public class AbstractImageEditPanel<T> extends EditorComposite<T>
{
	private Label imageField;

	/**
	 * Two clients are used. The RestTemplate downloads the image bytes, and the RestInvoker from
	 * the "restInvokerManager" bean reads the server property.
	 */
	private final RestTemplate restTemplateForImage;
	private final RestInvoker restInvoker;

	public AbstractImageEditPanel(Composite parent, int style, Class<T> clazz, T model)
	{
		super(parent, style, clazz, model);
		restTemplateForImage = new RestTemplate();
		RestInvokerManager restInvokerManager = ObvazaAdminActivator.getDefault().getBeanByClass(RestInvokerManager.class, "restInvokerManager");
		restInvoker = restInvokerManager.getRestInvoker();
	}

	@Override
	public void initialize()
	{
		GridLayoutFactory.swtDefaults().numColumns(1).applyTo(this);
		imageField = new Label(this, SWT.NONE);
	}

	protected void setImage(String id, String usageType, String idType)
	{
		IPreferenceStore preferenceStore = Activator.getDefault().getPreferenceStore();

		String urlPref = preferenceStore.getString("IMAGES_URL_PREFIX");

		// The fallback runs only when the IMAGES_URL_PREFIX preference is empty.
		if(StringUtils.isEmpty(urlPref))
		{
			Connect currentConnect = ObvazaAdminActivator.getDefault().getCurrentConnect();
			Map resultResp = restInvoker.invokeGet("propertys/SEND_DICTS_ON_CASHES_BY_URL_HTTP_PREFIX", Map.class);
			if(resultResp != null)
			{
				String dictUrl = (String) resultResp.get("value");
				Pattern pattern = Pattern.compile("(http.+?:\\d{1,5})");
				Matcher matcher = pattern.matcher(dictUrl);
				//dic_url=http://127.0.0.1:5050/dict3/
				//cash_url=http://127.0.0.1:5050/
				if(matcher.find())
				{
					urlPref = matcher.group();
					urlPref = StringUtils.replace(urlPref , "{host}", currentConnect.getAddress());
				}
			}
		}
		ResponseEntity<byte[]> result = null;
		try
		{
			result = restTemplateForImage.exchange(new StringBuilder(String.valueOf(urlPref)).append("/images/").append(usageType).append("/").append(idType).append("/").append(id).toString(), HttpMethod.GET, null, byte[].class);
		}
		catch (RestClientException e)
		{
			imageField.setText("Не удалось получить изображение!");
			return;
		}
		// Images over 1,000,000 bytes by Content-Length are refused. A response without that
		// header reports -1 and passes the check.
		if(result.getHeaders().getContentLength() > 1_000_000)
		{
			imageField.setText("Размер изображения слишком большой!");
			return;
		}
		Image image = null;
		ImageData data = null;
		InputStream stream = new ByteArrayInputStream(result.getBody());
		data = new ImageData(stream);
		// The transparency mask is used only when transparentPixel is greater than 0.
		// Display.getCurrent() is non-null only on the UI thread, so this method must run there.
		if (data.transparentPixel > 0) {
			image = new Image(Display.getCurrent(), data, data.getTransparencyMask());
		} else {
			image = new Image(Display.getCurrent(), data);
		}
		try
		{
			stream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		imageField.setImage(image);
		imageField.pack();
		imageField.redraw();
	}

	/**
	 * Returns 0 as soon as any image has usage type 0, and otherwise the usage type of the last
	 * image. For example, [2, 3] gives 3 and [2, 0, 3] gives 0. An empty list gives 0.
	 */
	protected String getUsageType(List<Images> images)
	{
		Integer usageType = 0;
		for(Images i : images)
		{
			if(i.getUsagetype() == 0)
			{
				usageType = 0;
				break;
			}
			usageType = i.getUsagetype();
		}
		return Images.getUsagetypeStr(usageType);
	}

	public void setImageFieldText(String text)
	{
		imageField.setText(text);
	}

	public String getConnectIdForAllDB()
	{
		WebUser webUser = ObvazaAdminActivator.getDefault().getBeanByClass(ManagedWebUserSource.class).getCurrentUser();
		Connect currentConnect = ObvazaAdminActivator.getDefault().getCurrentConnect();
		// The host is the MySQL server host for split connections, and otherwise the connection
		// address.
		String ip = currentConnect.isMysqlServerSplitConnect() ? currentConnect.getMysqlServerHost() : currentConnect.getAddress();
		String port = currentConnect.getPort();
		String prefix = currentConnect.getPrefix();
		String clusterId = StringUtils.defaultString(currentConnect.getClusterId());
		String connectId = new StringBuilder(String.valueOf(ip)).append(port).append(clusterId).append(prefix).append("All").append(webUser.getName()).toString();
		return connectId;
	}
}
