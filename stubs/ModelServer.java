/*
 * Stand-in for the BoxBoard model server, which is not part of this repository.
 * It is not that server: it answers BoxServerConnector's requests from a LocalModelConnector,
 * the project's own models, so that server mode can run on this machine.
 *
 * Start from the repository root after `mvn package`:
 *   java -cp "target/lib/*:target/boxboard-1.0.jar" stubs/ModelServer.java 8080
 * It listens on the loopback address only.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.xstream.XStream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Vector;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.dom.util.DOMUtilities;

import ru.branerix.boxboard.BoxRequest;
import ru.branerix.boxboard.LocalModelConnector;
import ru.branerix.boxboard.TypeRequest;
import ru.branerix.boxboard.models.DrawBoxParam;

public class ModelServer {
	static LocalModelConnector models = new LocalModelConnector();
	static XStream xstream = new XStream();

	public static void main(String[] args) throws Exception {
		xstream.alias("BoxRequest", BoxRequest.class);
		xstream.alias("DrawBoxParam", DrawBoxParam.class);
		xstream.alias("Vector", Vector.class);
		xstream.allowTypesByWildcard(new String[] { "ru.branerix.boxboard.**" });

		HttpServer server = HttpServer.create(
			new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", ModelServer::answer);
		server.start();
		System.out.println("model server stand-in on port " + server.getAddress().getPort());
	}

	static synchronized void answer(HttpExchange ex) {
		try {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			String request = "";
			for (String field : body.toString("UTF-8").split("&")) {
				if (field.startsWith("request=")) {
					request = URLDecoder.decode(field.substring(8), "UTF-8");
				}
			}
			BoxRequest br = (BoxRequest) xstream.fromXML(request);
			Object res = null;
			switch (br.typeRequest) {
				case TypeRequest.GET_LIST_MODELS:
					res = models.getModelList();
					break;
				case TypeRequest.GET_LIST_PARAMS:
					res = models.getParamList(br.modelId);
					break;
				case TypeRequest.SET_LIST_PARAMS:
					res = models.setParameters(br.modelId, br.dbp);
					break;
				case TypeRequest.GET_MODEL:
					res = DOMUtilities.deepCloneDocument(models.getModel(br.modelId),
						GenericDOMImplementation.getDOMImplementation());
					break;
			}
			byte[] out = xstream.toXML(res).getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			ex.sendResponseHeaders(200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception e2) {
			}
		} finally {
			ex.close();
		}
	}
}
