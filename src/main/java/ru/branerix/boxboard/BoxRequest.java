package ru.branerix.boxboard;

import java.util.Vector;

import org.w3c.dom.svg.SVGDocument;

import ru.branerix.boxboard.models.DrawBoxParam;

public class BoxRequest {
	/**
	 * -1 marks an unset request type or model id.
	 */
	public int typeRequest = -1; //request type
	public int modelId = -1;  //model id
	public Vector<DrawBoxParam> dbp = null; //current parameters
	public Vector<String> models = null; //all models
	public SVGDocument doc = null; // model document
}
