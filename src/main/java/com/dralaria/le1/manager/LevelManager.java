/*
 * Parses a level XML asset under game/ into a list of Child descriptions using AndEngine's
 * SAX-based LevelLoader. loadLevel registers two handlers: a level element starts a new list in
 * the childList field, and each child element builds a Child from its attributes and appends it to
 * that list. The list is returned once the whole asset has been read.
 */
package com.dralaria.le1.manager;

import com.dralaria.le1.LoveElephants;
import com.dralaria.le1.game.Child;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * Class responsible to load Level with respective allotted children from the xml level file. 
 *
 */
public class LevelManager {
	
	private LoveElephants loveElephants;
	private ArrayList<Child> childList;

	public LevelManager(LoveElephants loveElephants) {
		this.loveElephants = loveElephants;
	}

	public ArrayList<Child> loadLevel(String levelNo) {

		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/");

		//creates new ChildList each time when new LEvel get loaded
		levelLoader.registerEntityLoader("level", new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						// A fresh list for each level element, so lists returned by earlier calls
						// are not appended to by later ones. The child handler depends on this
						// having run first.
						childList = new ArrayList<Child>();
					}
				});

		//creates new Child entities and construct a arraylist of childs
		levelLoader.registerEntityLoader("child",
				new LevelLoader.IEntityLoader() {
					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						// Missing attributes fall back to defaults: an empty type, 0 for position,
						// size and rotation, and false for both flags.
						Child child = new Child();
						child.setType(SAXUtils.getAttribute(pAttributes,"type", ""));
						child.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0));
						child.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0));
						child.setWidth(SAXUtils.getFloatAttribute(pAttributes, "width", 0));
						child.setHeight(SAXUtils.getFloatAttribute(pAttributes, "height", 0));
						child.setStatic(SAXUtils.getBooleanAttribute(pAttributes, "isStatic", false));
						child.setMoving(SAXUtils.getBooleanAttribute(pAttributes, "isMoving", false));
						child.setRotaion(SAXUtils.getFloatAttribute(pAttributes, "rotation", 0.0f));

						childList.add(child);
					}
				});

		try {
			levelLoader.loadLevelFromAsset(this.loveElephants, levelNo);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// If the asset fails to load, the error is only logged and the field is returned as it
		// stands, which may be null or a list from an earlier call.
		return childList;
	}
}
