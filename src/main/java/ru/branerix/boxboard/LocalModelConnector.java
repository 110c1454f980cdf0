/*
 * Serves drawing models in-process through the same interface as the network connector. Four
 * DrawBox models are built once, and a model's position in the list is the model ID every method
 * takes. Parameter lists and documents are returned as the models' own fields, so callers share
 * them with the models.
 */
package ru.branerix.boxboard;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;

import ru.branerix.boxboard.models.BoxClassic;
import ru.branerix.boxboard.models.BoxKorob;
import ru.branerix.boxboard.models.BoxThreePointGlue;
import ru.branerix.boxboard.models.BoxThreeValve2;
import ru.branerix.boxboard.models.DrawBox;
import ru.branerix.boxboard.models.DrawBoxParam;

/**
 * local application-side part of client bridge
 * 
 */
public class LocalModelConnector implements ModelsConnector {
	
	/** list of models */
	public Vector<DrawBox> models = null;

	/** Constructor */
	public LocalModelConnector() {
		// This order fixes the IDs: 0 is BoxThreeValve2, 1 BoxClassic, 2 BoxKorob, 3
		// BoxThreePointGlue; any other ID makes Vector.get throw.
		models = new Vector<DrawBox>();
		models.add(new BoxThreeValve2());
		models.add(new BoxClassic());
		models.add(new BoxKorob());
		models.add(new BoxThreePointGlue());
	}
	
    /** {@inheritDoc} */
	public Document getModel(int modelId) {
		return models.get(modelId).doc;
	}

	/** {@inheritDoc} */
	public Vector<String> getModelList() {
		Vector<String> listModels = new Vector<String>();
        Iterator iter = models.iterator();

        while(iter.hasNext()){
        	DrawBox element = (DrawBox) iter.next();
        	listModels.add(element.getName());
        }
		return listModels;
	}

	/** {@inheritDoc} */
	public Vector<DrawBoxParam> getParamList(int modelId) {
		return models.get(modelId).parameters;
	}

	/** {@inheritDoc} */
	public Vector<DrawBoxParam> setParameters(int modelId,
			Vector<DrawBoxParam> dbp) {
		DrawBox db = models.get(modelId);
		// Parameters are matched by position, so dbp must follow the model's order and be no
		// longer than its list.
		for(int i=0;i<dbp.size();i++){
			DrawBoxParam dbpFrom = dbp.elementAt(i);
			DrawBoxParam dbpTo = db.parameters.elementAt(i);
			dbpTo.setValue(dbpFrom.getValue(), false);
			// list-valued parameter: copy the selected index too
			if(dbpTo.type == DrawBoxParam.LIST){
				dbpTo.index = dbpFrom.index;
			}
		}
		// The model is cleared and drawn again only once, after every value has been copied,
		// rather than once per parameter.
		db.clear();
		db.draw();
		return db.parameters;
	}

}
