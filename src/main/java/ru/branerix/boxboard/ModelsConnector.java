package ru.branerix.boxboard;

import java.util.Vector;

import org.w3c.dom.Document;

import ru.branerix.boxboard.models.DrawBoxParam;

/**
 * interface of client-server bridge
 * 
 */
public interface ModelsConnector {
	
	  /**
	   * @return return list of available models
	   */
	  public Vector<String> getModelList();
	  /**
	   * @param modelId model ID
	   * @return return list of parameters for model
	   */
	  public Vector<DrawBoxParam> getParamList(int modelId);
	  /**
	   * set parameters for model
	   * 
	   * @param modelId model ID
	   * @param dbp list of parameters
	   * @return return list of parameters
	   */
	  public Vector<DrawBoxParam> setParameters(int modelId,
			  Vector<DrawBoxParam> dbp);
	  
	  /**
	   * @param modelId model ID
	   * @return svg image in DOM document
	   */
	  public Document getModel(int modelId);	  
}
