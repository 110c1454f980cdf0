package ru.branerix.boxboard;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import ru.branerix.boxboard.models.DrawBoxParam;

/**
 * Application-side part of application-server client bridge
 * 
 */
public class BoxServerConnector implements ModelsConnector {
	/** url of http model server */
	private String serverUrl = "";
	/** serializator of objects */
	XStream xstream = null;
	/** cookies info, for reconnect to existing session */
	String cookies = "";

	/**
	 * Constructor
	 * 
	 * @param url
	 *            url of the model server
	 */
	public BoxServerConnector(String url) {
		serverUrl = url;
		xstream = new XStream();
		// The aliases give the short element names used in the XML exchanged with the server, and
		// both sides must use the same names.
		xstream.alias("BoxRequest", BoxRequest.class);
		xstream.alias("DrawBoxParam", DrawBoxParam.class);
		xstream.alias("Vector", Vector.class);
		// NONE is added first so that every type is refused until one of the later permissions
		// lets it through.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		// Past these permissions, only the listed classes, any Collection or DOM Node hierarchy,
		// Batik's DOM classes (the document and its helpers) and anything under
		// ru.branerix.boxboard can be rebuilt from a server answer.
		xstream.allowTypes(new Class[] { String.class, Vector.class,
				BoxRequest.class, DrawBoxParam.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Node.class);
		xstream.allowTypesByWildcard(new String[] { "ru.branerix.boxboard.**",
				"org.apache.batik.dom.**" });
	}

	/**
	 * Send request to application server.
	 * 
	 * @param br
	 *            prepared request object
	 * @return result string (xml serialized answer object)
	 */
	public String sendRequest(BoxRequest br) {
		StringBuffer sb = new StringBuffer();
		String xmlReq = this.xstream.toXML(br);

		System.out.println(xmlReq);
		try {
			String data = URLEncoder.encode("request", "UTF-8") + "="
					+ URLEncoder.encode(xmlReq, "UTF-8");
			URL url = new URL(serverUrl);
			URLConnection conn = url.openConnection();

			// send saved session cookie to reuse the existing session
			if (cookies != "")
				conn.setRequestProperty("Cookie", cookies);

			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn
					.getOutputStream());
			wr.write(data);
			wr.flush();

			// The session cookie is taken only from the first answer, and later requests send it
			// back so the server keeps the same session.
			if (cookies == "") {
				for (int i = 0;; i++) {
					String headerName = conn.getHeaderFieldKey(i);
					String headerValue = conn.getHeaderField(i);

					// Both the header key and value come back null once the index runs past the
					// last header, which ends the loop.
					if (headerName == null && headerValue == null)
						break;
					if ("Set-Cookie".equalsIgnoreCase(headerName))
						cookies = headerValue;
				}
			}

			// Get the response
			BufferedReader in = new BufferedReader(new InputStreamReader(conn
					.getInputStream()));
			String str;
			while ((str = in.readLine()) != null) {
				sb.append(str);
			}
			in.close(); // close response buffer
			wr.close(); // close request stream
		} catch (Exception e) {
			// On any failure the user gets a message box and the failure goes on to the caller,
			// so no empty or partial answer is parsed.
			JOptionPane.showMessageDialog(null, "\u041e\u0448\u0438\u0431\u043a\u0430");
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	/** {@inheritDoc} */
	public Vector<String> getModelList() {
		BoxRequest br = new BoxRequest();
		br.typeRequest = TypeRequest.GET_LIST_MODELS;
		return (Vector<String>) this.xstream.fromXML(sendRequest(br));
	}

	/** {@inheritDoc} */
	public Vector<DrawBoxParam> getParamList(int modelId) {
		BoxRequest br = new BoxRequest();
		br.typeRequest = TypeRequest.GET_LIST_PARAMS;
		br.modelId = modelId;
		return (Vector<DrawBoxParam>) this.xstream.fromXML(sendRequest(br));
	}

	/** {@inheritDoc} */
	public Vector<DrawBoxParam> setParameters(int modelId,
			Vector<DrawBoxParam> dbp) {
		BoxRequest br = new BoxRequest();
		br.typeRequest = TypeRequest.SET_LIST_PARAMS;
		br.modelId = modelId;
		br.dbp = dbp;
		return (Vector<DrawBoxParam>) this.xstream.fromXML(sendRequest(br));
	}

	/** {@inheritDoc} */
	public Document getModel(int modelId) {
		BoxRequest br = new BoxRequest();
		br.typeRequest = TypeRequest.GET_MODEL;
		br.modelId = modelId;
		return (Document) this.xstream.fromXML(sendRequest(br));
	}
}
