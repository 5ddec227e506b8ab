/*
 * A form that presents option values from GameState2 in three choice groups: four toggles, two
 * toggles and an exclusive pick among five styles. The constructor only copies state into the
 * controls and writes nothing back. Code that reads the public groups must transfer the selections
 * into GameState2 itself. All labels come from StringTable.texts, which must be loaded before
 * construction.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import calrarel.CalraRel;

public final class SettingsForm2 extends Form {
  public ChoiceGroup optionGroup;
  
  public ChoiceGroup modeGroup;
  
  public ChoiceGroup styleGroup;

  static {
    CalraRel.classLoaded("xu");
  }

  /**
   * Конструктор формы настроек.
   */
  public SettingsForm2() {
    super(StringTable.texts[133]);

    String[] optionLabels = new String[4];
    optionLabels[0] = StringTable.texts[144];
    optionLabels[1] = StringTable.texts[172];
    optionLabels[2] = StringTable.texts[166];
    optionLabels[3] = StringTable.texts[184];
    this.optionGroup = new ChoiceGroup(
            StringTable.texts[146] + ":", ChoiceGroup.MULTIPLE, optionLabels, null);
    // The index order binds each checkbox to its flag; code reading optionGroup back must keep the
    // order rotateScreen, swapKeys, fileUrl, sortFiles.
    this.optionGroup.setSelectedIndex(0, GameState2.rotateScreenOption);
    this.optionGroup.setSelectedIndex(1, GameState2.swapKeysOption);
    this.optionGroup.setSelectedIndex(2, GameState2.fileUrlOption);
    this.optionGroup.setSelectedIndex(3, GameState2.sortFilesOption);
    this.append(this.optionGroup);
    
    String[] modeLabels = new String[2];
    modeLabels[0] = StringTable.texts[178];
    modeLabels[1] = StringTable.texts[179];
    this.modeGroup = new ChoiceGroup(
            StringTable.texts[145] + ":", ChoiceGroup.MULTIPLE, modeLabels, null);
    // Index 0 maps to readTagsOption and index 1 to splitNamesOption; code reading modeGroup back
    // must use the same order.
    this.modeGroup.setSelectedIndex(0, GameState2.readTagsOption);
    this.modeGroup.setSelectedIndex(1, GameState2.splitNamesOption);
    this.append(this.modeGroup);

    String[] styleLabels = new String[5];
    styleLabels[0] = StringTable.texts[148];
    styleLabels[1] = StringTable.texts[149];
    styleLabels[2] = StringTable.texts[150];
    styleLabels[3] = StringTable.texts[151];
    styleLabels[4] = StringTable.texts[152];
    this.styleGroup = new ChoiceGroup(
            StringTable.texts[147] + ":", ChoiceGroup.EXCLUSIVE, styleLabels, null);
    // styleIndex must lie in 0 to 4, matching the five labels; EXCLUSIVE keeps exactly one style
    // selected.
    this.styleGroup.setSelectedIndex(GameState2.styleIndex, true);
    this.append(this.styleGroup);
  }

  /**
   * Повторная регистрация загрузки класса в CalraRel.
   */
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("xu");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
