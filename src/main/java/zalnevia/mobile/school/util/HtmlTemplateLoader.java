/*
 * Fills an HTML template from the app's assets. The template is parsed once with jsoup and kept in
 * a static field. Each call replaces the inner HTML of the element whose id is data, then returns
 * the whole page as a string.
 */
package zalnevia.mobile.school.util;

import android.content.Context;

import java.io.InputStream;

import jodd.io.StreamUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import zalnevia.mobile.school.model.SystemException;

public class HtmlTemplateLoader {
	
	private static Document document = null;
	
	public static String fillTemplate(Context context, String content) throws SystemException {
		if (document == null) {
			InputStream is = null;
			try {
				is = context.getResources().getAssets().open("templet.html");
				// The base URI is what jsoup uses to resolve relative links in the template.
				document = Jsoup.parse(is, "UTF-8", "http://file.school.example/");
			} catch (Exception e) {
				throw new SystemException("模版文件加载失败！", e);
			} finally {
				StreamUtil.close(is);
			}
		}
		Document doc = document;
		// A template without an element of id data leaves element null here.
		Element element = doc.getElementById("data");
		// The cached document itself is edited, so each call overwrites the previous call's
		// content instead of adding to it.
		element.html(content);
		return doc.html();
	}
}
