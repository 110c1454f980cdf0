package ru.branerix.boxboard.models;

import java.util.Vector;

/**
 * A box parameter holding a number, an integer or a choice from a list. For list parameters value
 * mirrors the chosen entry.
 */
public class DrawBoxParam {
	public static final int DOUBLE = 0;
	public static final int INTEGER = 1;
	public static final int LIST = 2;
	
	public String name;
	/**
	 * Integer parameters keep their value in this double as well.
	 */
	private double value; //готовое значение для расчета. для INT целое
	public int index;// индекс в спсике значения
	public Vector<DrawBoxParam> listValues = null; //список значений
	/**
	 * Positions in parameters that are reset to -1 when this value changes, so a model recomputes
	 * their defaults.
	 */
	public Vector<Integer> indexClearParameters= null; //индекс параметров, которые надо дефолтить
	Vector<DrawBoxParam> parameters = null; //здесь параметры, которые надо дефолтить
	
	public int type; //тип параметра
	
	public DrawBoxParam(String name) {
		this.name = name;
		this.value = 0;
		type = DOUBLE;
	}
	
	/**
	 * The shared list is kept so that clear can reach sibling parameters by index.
	 */
	public DrawBoxParam(String name, double value, Vector<DrawBoxParam> parameters) { //конструктор для Double значений
		this.parameters = parameters;
		this.name = name;
		this.value = value;
		type = DOUBLE;
	}
	
	public DrawBoxParam(String name, int value,  Vector<DrawBoxParam> parameters) { //конструктор для Integer значений
		this.parameters = parameters;
		this.name = name;
		this.value = value;
		type = INTEGER;
	}

	/**
	 * A list parameter starts on its first entry; its value stays 0 until setSelectedValue is
	 * called.
	 */
	public DrawBoxParam(String name, DrawBoxParam dbp,  Vector<DrawBoxParam> parameters) { //конструктор для списка значений
		this.parameters = parameters;
		this.name = name;
		type = LIST;
		index = 0; //первое значение по умолчанию
		listValues = new Vector<DrawBoxParam>();
		listValues.add(dbp);
	}
	
	public void addParameterForClear(int index) {
		if (indexClearParameters == null) {
			indexClearParameters = new Vector<Integer>();
		}
		indexClearParameters.add(index);
	}
	
	public void setValue(double value) { //по умолчанию сбрасываем зависимые параметры
		this.setValue(value, true);
	}
	
	public void clear() {
		if (indexClearParameters == null) return;
		// Reset uses false so that clearing a dependent never cascades further.
		for (Integer i : indexClearParameters) //очищаем список параметров.
			parameters.elementAt(i).setValue(-1, false);
	}
	
	public void setValue(double value, boolean clear) { //устанавливаем жесткий параметр
		this.value = value;
		if (clear) clear();
	}
	
	public double getValue() {
		return value;
	}
	
	public void setSelectedValue(int index) {
		// Throws if the index is outside listValues.
		this.value = listValues.elementAt(index).value; 
		this.index = index;
	}
	
	/**
	 * An unknown name leaves the selection unchanged.
	 */
	public void setSelectedValue(String name) {
		//находим значение по имени
		int index = -1; //нет индекса
		for (int i = 0; i < listValues.size(); i++) {
			if (name.compareTo(listValues.elementAt(i).name) == 0) {
				index = i; break;
			}
		}
		if (index > -1) { //если есть такой параметр
			setSelectedValue(index);
		}
	}
	
	public void addParam(DrawBoxParam dbp) { //добавляем параметр
		listValues.add(dbp);
	}
}
