package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlElementDecl;
import ae.javax.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the de.galrivio.sopas.udd.jaxb package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ResourceNodeTypeBeanResourceRefList_QNAME = new QName("",
            "BeanResourceRefList");
    /**
     * Holds ResourceNodeRefList in ResourceNodeType. Its value type, TIncludeReferenceList, is the
     * same as BeanResourceRefList's, so after wrapping, this QName alone separates the two lists.
     */
    private final static QName _ResourceNodeTypeResourceNodeRefList_QNAME = new QName("",
            "ResourceNodeRefList");
    /**
     * Holds ImageResource in ResourceNodeType. Only createResourceNodeTypeImageResource(value)
     * uses it, so a rename touches that one scope.
     */
    private final static QName _ResourceNodeTypeImageResource_QNAME = new QName("", "ImageResource");
    /**
     * Holds BeanResourceRef in ResourceNodeType. It shares the TIncludeReference value type with
     * ResourceNodeRef, so the element name alone distinguishes the two kinds of reference.
     */
    private final static QName _ResourceNodeTypeBeanResourceRef_QNAME = new QName("",
            "BeanResourceRef");
    /**
     * Holds TextResource in ResourceNodeType. A single wrapper method uses it.
     */
    private final static QName _ResourceNodeTypeTextResource_QNAME = new QName("", "TextResource");
    /**
     * Holds ResourceNodeRef in ResourceNodeType. It pairs with BeanResourceRef: both carry a
     * TIncludeReference and are told apart by this name.
     */
    private final static QName _ResourceNodeTypeResourceNodeRef_QNAME = new QName("",
            "ResourceNodeRef");
    /**
     * Holds BeanResource in ResourceNodeType. A single wrapper method uses it.
     */
    private final static QName _ResourceNodeTypeBeanResource_QNAME = new QName("", "BeanResource");
    /**
     * Holds ResourceSet in ResourceNodeType. A single wrapper method uses it.
     */
    private final static QName _ResourceNodeTypeResourceSet_QNAME = new QName("", "ResourceSet");
    /**
     * Holds ResourceNode in ResourceNodeType. A single wrapper method uses it.
     */
    private final static QName _ResourceNodeTypeResourceNode_QNAME = new QName("", "ResourceNode");
    /**
     * Holds ParamResourceMap in ResourceNodeType. A single wrapper method uses it.
     */
    private final static QName _ResourceNodeTypeParamResourceMap_QNAME = new QName("",
            "ParamResourceMap");
    /**
     * Although named after StructureNodeType, this QName is also used for SimpleNode inside
     * DeviceNodeType. There the value is DeviceNodeType.SimpleNode rather than SimpleNodeType. A
     * change to the local part renames the element in both scopes.
     */
    private final static QName _StructureNodeTypeSimpleNode_QNAME = new QName("", "SimpleNode");
    /**
     * Shared by PageNode in StructureNodeType, where the value is PageNodeType, and in
     * DeviceNodeType, where it is DeviceNodeType.PageNode. A change here affects both.
     */
    private final static QName _StructureNodeTypePageNode_QNAME = new QName("", "PageNode");
    /**
     * Shared by PageNodeRefList in StructureNodeType and DeviceNodeType. Both scopes hold a
     * TIncludeReferenceList under this name.
     */
    private final static QName _StructureNodeTypePageNodeRefList_QNAME = new QName("",
            "PageNodeRefList");
    /**
     * Shared by SimpleNodeRef in StructureNodeType and DeviceNodeType. The value types differ:
     * StructureNodeType.SimpleNodeRef in one scope, DeviceNodeType.SimpleNodeRef in the other.
     */
    private final static QName _StructureNodeTypeSimpleNodeRef_QNAME = new QName("", "SimpleNodeRef");
    /**
     * Shared by SimpleNodeRefList in StructureNodeType and DeviceNodeType, both holding a
     * TIncludeReferenceList.
     */
    private final static QName _StructureNodeTypeSimpleNodeRefList_QNAME = new QName("",
            "SimpleNodeRefList");
    /**
     * Shared by PageNodeRef in StructureNodeType and DeviceNodeType, each scope with its own
     * nested PageNodeRef class as value type.
     */
    private final static QName _StructureNodeTypePageNodeRef_QNAME = new QName("", "PageNodeRef");

    /**
     * Holds MenuItemRefList. It is used in the TMenuItem, TMenu and TVID.Tool scopes, always with
     * a TIncludeReferenceList value.
     */
    private final static QName _TMenuItemMenuItemRefList_QNAME = new QName("", "MenuItemRefList");
    /**
     * Holds the name "MenuItem", used in three scopes with two value types. Under TMenuItem and
     * TMenu the value is a TMenuItem; under TVID.Tool it is a TVID.Tool.MenuItem. The scope passed
     * to each wrapper is what lets one element name carry different classes.
     */
    private final static QName _TMenuItemMenuItem_QNAME = new QName("", "MenuItem");
    /**
     * Holds MenuItemRef in the TMenuItem, TMenu and TVID.Tool scopes, each time with a
     * TIncludeReference value.
     */
    private final static QName _TMenuItemMenuItemRef_QNAME = new QName("", "MenuItemRef");
    /**
     * Holds ToggleItem in the TMenuItem and TMenu scopes. RadioItem uses the same TMenuToggleItem
     * value type, so this name is the only mark that an item is a toggle rather than a radio item.
     */
    private final static QName _TMenuItemToggleItem_QNAME = new QName("", "ToggleItem");
    /**
     * Holds Separator in the TMenuItem and TMenu scopes. Both wrappers use TSeparator as the
     * value.
     */
    private final static QName _TMenuItemSeparator_QNAME = new QName("", "Separator");
    /**
     * Holds RadioItem in the TMenuItem and TMenu scopes. It carries the same TMenuToggleItem value
     * as ToggleItem, and only this name tells the two apart.
     */
    private final static QName _TMenuItemRadioItem_QNAME = new QName("", "RadioItem");

    /**
     * Holds PatternGroupRef in AttributePatternsType. Like PatternRef it carries a
     * TIncludeReference, so only the name separates a group reference from a single-pattern
     * reference.
     */
    private final static QName _AttributePatternsTypePatternGroupRef_QNAME = new QName("",
            "PatternGroupRef");
    /**
     * Holds PatternGroupRefList in AttributePatternsType. It carries the same
     * TIncludeReferenceList value as PatternRefList.
     */
    private final static QName _AttributePatternsTypePatternGroupRefList_QNAME = new QName("",
            "PatternGroupRefList");
    /**
     * Holds PatternRef in AttributePatternsType.
     */
    private final static QName _AttributePatternsTypePatternRef_QNAME = new QName("", "PatternRef");
    /**
     * Holds Pattern in AttributePatternsType. Its value is the nested
     * AttributePatternsType.Pattern class.
     */
    private final static QName _AttributePatternsTypePattern_QNAME = new QName("", "Pattern");
    /**
     * Holds PatternGroup in AttributePatternsType. Its value is the nested
     * AttributePatternsType.PatternGroup class.
     */
    private final static QName _AttributePatternsTypePatternGroup_QNAME = new QName("",
            "PatternGroup");
    /**
     * Holds PatternRefList in AttributePatternsType. See PatternGroupRefList for the shared value
     * type.
     */
    private final static QName _AttributePatternsTypePatternRefList_QNAME = new QName("",
            "PatternRefList");

    /**
     * Holds SerialNumber in TCompatibility. All four TCompatibility elements carry a
     * TCompatibilityExpression, so once wrapped, the name is the only record of which property an
     * expression applies to.
     */
    private final static QName _TCompatibilitySerialNumber_QNAME = new QName("", "SerialNumber");
    /**
     * Holds DeviceIdentName in TCompatibility, one of the four names over
     * TCompatibilityExpression.
     */
    private final static QName _TCompatibilityDeviceIdentName_QNAME = new QName("",
            "DeviceIdentName");
    /**
     * Holds DeviceIdentVersion in TCompatibility, one of the four names over
     * TCompatibilityExpression.
     */
    private final static QName _TCompatibilityDeviceIdentVersion_QNAME = new QName("",
            "DeviceIdentVersion");
    /**
     * Holds FirmwareVersion in TCompatibility, one of the four names over
     * TCompatibilityExpression.
     */
    private final static QName _TCompatibilityFirmwareVersion_QNAME = new QName("", "FirmwareVersion");

    /**
     * Although named after SiNavDRootType.MeasPages, this QName is also used for MeasBargraphsList
     * inside NavigationMenuType. Renaming it affects both scopes.
     */
    private final static QName _SiNavDRootTypeMeasPagesMeasBargraphsList_QNAME = new QName("",
            "MeasBargraphsList");
    /**
     * Holds MeasYTPlots, used in both SiNavDRootType.MeasPages and NavigationMenuType.
     */
    private final static QName _SiNavDRootTypeMeasPagesMeasYTPlots_QNAME = new QName("",
            "MeasYTPlots");
    /**
     * Holds MeasValueList, used in both SiNavDRootType.MeasPages and NavigationMenuType.
     */
    private final static QName _SiNavDRootTypeMeasPagesMeasValueList_QNAME = new QName("",
            "MeasValueList");
    /**
     * Holds Meas3BargraphsList, used in both SiNavDRootType.MeasPages and NavigationMenuType. All
     * four Meas names carry a MeasValueListType, so the name alone tells the four lists apart.
     */
    private final static QName _SiNavDRootTypeMeasPagesMeas3BargraphsList_QNAME = new QName("",
            "Meas3BargraphsList");

    /**
     * Holds Menu inside TVID.Tool. The value bound to it is TVID.Tool.Menu, not TMenu.
     */
    private final static QName _TVIDToolMenu_QNAME = new QName("", "Menu");
    /**
     * Holds ToolbarItemRefList inside TVID.Tool.
     */
    private final static QName _TVIDToolToolbarItemRefList_QNAME = new QName("", "ToolbarItemRefList");
    /**
     * Holds ToolbarItemRef inside TVID.Tool.
     */
    private final static QName _TVIDToolToolbarItemRef_QNAME = new QName("", "ToolbarItemRef");
    /**
     * Holds MenuRef inside TVID.Tool.
     */
    private final static QName _TVIDToolMenuRef_QNAME = new QName("", "MenuRef");
    /**
     * Holds ToolbarItem inside TVID.Tool.
     */
    private final static QName _TVIDToolToolbarItem_QNAME = new QName("", "ToolbarItem");
    /**
     * Holds MenuRefList inside TVID.Tool. The MenuItem, MenuItemRef and MenuItemRefList elements
     * of TVID.Tool have no constants of their own here; they reuse the TMenuItem ones above.
     */
    private final static QName _TVIDToolMenuRefList_QNAME = new QName("", "MenuRefList");

    /**
     * Holds TextEdit inside NavigationMenuType. The constants in this block serve only that scope.
     * The four Meas children of NavigationMenuType take their names from the SiNavDRootType
     * constants instead.
     */
    private final static QName _NavigationMenuTypeTextEdit_QNAME = new QName("", "TextEdit");
    /**
     * Holds NavigationMenuLV inside NavigationMenuType. Its value is the separate
     * NavigationMenuLVType.
     */
    private final static QName _NavigationMenuTypeNavigationMenuLV_QNAME = new QName("",
            "NavigationMenuLV");
    /**
     * Holds MethodInvocation inside NavigationMenuType.
     */
    private final static QName _NavigationMenuTypeMethodInvocation_QNAME = new QName("",
            "MethodInvocation");
    /**
     * Holds BoolEdit inside NavigationMenuType.
     */
    private final static QName _NavigationMenuTypeBoolEdit_QNAME = new QName("", "BoolEdit");
    /**
     * Holds NavigationMenu inside NavigationMenuType itself, which is how navigation menus nest.
     */
    private final static QName _NavigationMenuTypeNavigationMenu_QNAME = new QName("",
            "NavigationMenu");
    /**
     * Holds LogBook inside NavigationMenuType.
     */
    private final static QName _NavigationMenuTypeLogBook_QNAME = new QName("", "LogBook");
    /**
     * Holds OperationControl inside NavigationMenuType.
     */
    private final static QName _NavigationMenuTypeOperationControl_QNAME = new QName("",
            "OperationControl");
    /**
     * Holds CenterControl inside NavigationMenuType.
     */
    private final static QName _NavigationMenuTypeCenterControl_QNAME = new QName("", "CenterControl");
    /**
     * Holds NumberEdit inside NavigationMenuType.
     */
    private final static QName _NavigationMenuTypeNumberEdit_QNAME = new QName("", "NumberEdit");
    /**
     * Holds EnumChoice inside NavigationMenuType.
     */
    private final static QName _NavigationMenuTypeEnumChoice_QNAME = new QName("", "EnumChoice");

    /**
     * Holds TextBlock inside DevicePageType.Group. The four constants in this block serve that
     * scope only.
     */
    private final static QName _DevicePageTypeGroupTextBlock_QNAME = new QName("", "TextBlock");
    /**
     * Holds GroupInfo inside DevicePageType.Group.
     */
    private final static QName _DevicePageTypeGroupGroupInfo_QNAME = new QName("", "GroupInfo");
    /**
     * Holds Variants inside DevicePageType.Group. Its value is TVariants.
     */
    private final static QName _DevicePageTypeGroupVariants_QNAME = new QName("", "Variants");
    /**
     * Holds EditBlock inside DevicePageType.Group. Its value is EditBlockType.
     */
    private final static QName _DevicePageTypeGroupEditBlock_QNAME = new QName("", "EditBlock");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: de.galrivio.sopas.udd.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TVID.Actions.Action.ShowViewBeanModal }
     * 
     */
    public TVID.Actions.Action.ShowViewBeanModal createTVIDActionsActionShowViewBeanModal() {
        // Like every no-argument factory in this class, this returns a new object on each call and
        // caches nothing. The factory has only static final fields, so one instance can be shared
        // freely between callers.
        return new TVID.Actions.Action.ShowViewBeanModal();
    }

    /**
     * Create an instance of {@link TVID.ControlGroupDefinitions }
     * 
     */
    public TVID.ControlGroupDefinitions createTVIDControlGroupDefinitions() {
        return new TVID.ControlGroupDefinitions();
    }

    /**
     * Create an instance of {@link ProfinetType.ConfirmedMessages.SensorRx }
     * 
     */
    public ProfinetType.ConfirmedMessages.SensorRx createProfinetTypeConfirmedMessagesSensorRx() {
        return new ProfinetType.ConfirmedMessages.SensorRx();
    }

    /**
     * Create an instance of {@link Device.IFD }
     * 
     */
    public Device.IFD createDeviceIFD() {
        return new Device.IFD();
    }

    /**
     * Create an instance of {@link TRemoveAttribute }
     * 
     */
    public TRemoveAttribute createTRemoveAttribute() {
        return new TRemoveAttribute();
    }

    /**
     * Create an instance of {@link TControlGroupType.LineSeparator }
     * 
     */
    public TControlGroupType.LineSeparator createTControlGroupTypeLineSeparator() {
        return new TControlGroupType.LineSeparator();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Units.UnitSelector }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitSelector createTVIDUnitsAndFormatsUnitsUnitSelector() {
        return new TVID.UnitsAndFormats.Units.UnitSelector();
    }

    /**
     * Create an instance of {@link EtherCATType.CoE }
     * 
     */
    public EtherCATType.CoE createEtherCATTypeCoE() {
        return new EtherCATType.CoE();
    }

    /**
     * Create an instance of {@link TWizard }
     * 
     */
    public TWizard createTWizard() {
        return new TWizard();
    }

    /**
     * Create an instance of {@link TControlGroupType.GridBagLayout }
     * 
     */
    public TControlGroupType.GridBagLayout createTControlGroupTypeGridBagLayout() {
        return new TControlGroupType.GridBagLayout();
    }

    /**
     * Create an instance of {@link EtherCATType.CofiMe.SensorTx }
     * 
     */
    public EtherCATType.CofiMe.SensorTx createEtherCATTypeCofiMeSensorTx() {
        return new EtherCATType.CofiMe.SensorTx();
    }

    /**
     * Create an instance of {@link TVisualization.Array }
     * 
     */
    public TVisualization.Array createTVisualizationArray() {
        return new TVisualization.Array();
    }

    /**
     * Create an instance of {@link EtherCATType.CofiMe.SensorRx.Variable }
     * 
     */
    public EtherCATType.CofiMe.SensorRx.Variable createEtherCATTypeCofiMeSensorRxVariable() {
        return new EtherCATType.CofiMe.SensorRx.Variable();
    }

    /**
     * Create an instance of {@link TStandardETEditElement }
     * 
     */
    public TStandardETEditElement createTStandardETEditElement() {
        return new TStandardETEditElement();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuLVType }
     * 
     */
    public StaticNavigationMenuLVType createStaticNavigationMenuLVType() {
        return new StaticNavigationMenuLVType();
    }

    /**
     * Create an instance of {@link MDWizardPageType.Conditions }
     * 
     */
    public MDWizardPageType.Conditions createMDWizardPageTypeConditions() {
        return new MDWizardPageType.Conditions();
    }

    /**
     * Create an instance of {@link TCID.UserTypes }
     * 
     */
    public TCID.UserTypes createTCIDUserTypes() {
        return new TCID.UserTypes();
    }

    /**
     * Create an instance of {@link TControlGroupType.LineBreak }
     * 
     */
    public TControlGroupType.LineBreak createTControlGroupTypeLineBreak() {
        return new TControlGroupType.LineBreak();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuType.MethodInvocation }
     * 
     */
    public StaticNavigationMenuType.MethodInvocation createStaticNavigationMenuTypeMethodInvocation() {
        return new StaticNavigationMenuType.MethodInvocation();
    }

    /**
     * Create an instance of {@link CenterControlType.YVariableRef }
     * 
     */
    public CenterControlType.YVariableRef createCenterControlTypeYVariableRef() {
        return new CenterControlType.YVariableRef();
    }

    /**
     * Create an instance of {@link TSInt }
     * 
     */
    public TSInt createTSInt() {
        return new TSInt();
    }

    /**
     * Create an instance of {@link TCompatibilityExpression.RegularExpression }
     * 
     */
    public TCompatibilityExpression.RegularExpression createTCompatibilityExpressionRegularExpression() {
        return new TCompatibilityExpression.RegularExpression();
    }

    /**
     * Create an instance of {@link ProfinetType.Module.Out }
     * 
     */
    public ProfinetType.Module.Out createProfinetTypeModuleOut() {
        return new ProfinetType.Module.Out();
    }

    /**
     * Create an instance of {@link TBeanArguments.Bean }
     * 
     */
    public TBeanArguments.Bean createTBeanArgumentsBean() {
        return new TBeanArguments.Bean();
    }

    /**
     * Create an instance of {@link DevicePageType.GroupRef }
     * 
     */
    public DevicePageType.GroupRef createDevicePageTypeGroupRef() {
        return new DevicePageType.GroupRef();
    }

    /**
     * Create an instance of {@link ResourceNodeType.ResourceSet }
     * 
     */
    public ResourceNodeType.ResourceSet createResourceNodeTypeResourceSet() {
        // The one-argument overload wraps this as ResourceSet within ResourceNodeType.
        return new ResourceNodeType.ResourceSet();
    }

    /**
     * Create an instance of {@link CenterControlType.XVariableRef }
     * 
     */
    public CenterControlType.XVariableRef createCenterControlTypeXVariableRef() {
        return new CenterControlType.XVariableRef();
    }

    /**
     * Create an instance of {@link AttributePatternsType.PatternGroup }
     * 
     */
    public AttributePatternsType.PatternGroup createAttributePatternsTypePatternGroup() {
        // The one-argument overload wraps this as PatternGroup within AttributePatternsType.
        return new AttributePatternsType.PatternGroup();
    }

    /**
     * Create an instance of {@link TReservedX }
     * 
     */
    public TReservedX createTReservedX() {
        return new TReservedX();
    }

    /**
     * Create an instance of
     * {@link StandardsInfoType.Variants.Variant.DeviceIdent }
     * 
     */
    public StandardsInfoType.Variants.Variant.DeviceIdent createStandardsInfoTypeVariantsVariantDeviceIdent() {
        return new StandardsInfoType.Variants.Variant.DeviceIdent();
    }

    /**
     * Create an instance of {@link TIntX }
     * 
     */
    public TIntX createTIntX() {
        return new TIntX();
    }

    /**
     * Create an instance of {@link DeviceNodeType.Conditions.Condition }
     * 
     */
    public DeviceNodeType.Conditions.Condition createDeviceNodeTypeConditionsCondition() {
        return new DeviceNodeType.Conditions.Condition();
    }

    /**
     * Create an instance of {@link TError }
     * 
     */
    public TError createTError() {
        return new TError();
    }

    /**
     * Create an instance of {@link TBeanArguments.Method }
     * 
     */
    public TBeanArguments.Method createTBeanArgumentsMethod() {
        return new TBeanArguments.Method();
    }

    /**
     * Create an instance of {@link TSetAttribute }
     * 
     */
    public TSetAttribute createTSetAttribute() {
        return new TSetAttribute();
    }

    /**
     * Create an instance of {@link TVID.Actions.Action.GotoPage }
     * 
     */
    public TVID.Actions.Action.GotoPage createTVIDActionsActionGotoPage() {
        return new TVID.Actions.Action.GotoPage();
    }

    /**
     * Create an instance of {@link TItemRef }
     * 
     */
    public TItemRef createTItemRef() {
        return new TItemRef();
    }

    /**
     * Create an instance of {@link THelpType.Book.Chapter }
     * 
     */
    public THelpType.Book.Chapter createTHelpTypeBookChapter() {
        return new THelpType.Book.Chapter();
    }

    /**
     * Create an instance of {@link TVID.Assistants.ParameterizationAssistant }
     * 
     */
    public TVID.Assistants.ParameterizationAssistant createTVIDAssistantsParameterizationAssistant() {
        return new TVID.Assistants.ParameterizationAssistant();
    }

    /**
     * Create an instance of {@link TVID.SimpleUI.TaskHelp }
     * 
     */
    public TVID.SimpleUI.TaskHelp createTVIDSimpleUITaskHelp() {
        return new TVID.SimpleUI.TaskHelp();
    }

    /**
     * Create an instance of {@link TGroup.EventOut }
     * 
     */
    public TGroup.EventOut createTGroupEventOut() {
        return new TGroup.EventOut();
    }

    /**
     * Create an instance of {@link TBlock.GroupRefList }
     * 
     */
    public TBlock.GroupRefList createTBlockGroupRefList() {
        return new TBlock.GroupRefList();
    }

    /**
     * Create an instance of {@link BoolEditType.Updating }
     * 
     */
    public BoolEditType.Updating createBoolEditTypeUpdating() {
        return new BoolEditType.Updating();
    }

    /**
     * Create an instance of {@link TExtends.AppendElement }
     * 
     */
    public TExtends.AppendElement createTExtendsAppendElement() {
        return new TExtends.AppendElement();
    }

    /**
     * Create an instance of {@link DeviceNodeType.DeviceNode }
     * 
     */
    public DeviceNodeType.DeviceNode createDeviceNodeTypeDeviceNode() {
        return new DeviceNodeType.DeviceNode();
    }

    /**
     * Create an instance of {@link MeasValueListType.VariableRef }
     * 
     */
    public MeasValueListType.VariableRef createMeasValueListTypeVariableRef() {
        return new MeasValueListType.VariableRef();
    }

    /**
     * Create an instance of {@link TFoldableGroupType }
     * 
     */
    public TFoldableGroupType createTFoldableGroupType() {
        return new TFoldableGroupType();
    }

    /**
     * Create an instance of {@link TSPDUType }
     * 
     */
    public TSPDUType createTSPDUType() {
        return new TSPDUType();
    }

    /**
     * Create an instance of {@link TETStandardControls }
     * 
     */
    public TETStandardControls createTETStandardControls() {
        return new TETStandardControls();
    }

    /**
     * Create an instance of {@link StaticMethodInvocationType }
     * 
     */
    public StaticMethodInvocationType createStaticMethodInvocationType() {
        return new StaticMethodInvocationType();
    }

    /**
     * Create an instance of {@link TXPathReference }
     * 
     */
    public TXPathReference createTXPathReference() {
        return new TXPathReference();
    }

    /**
     * Create an instance of {@link TCompatibilityExpression.Range }
     * 
     */
    public TCompatibilityExpression.Range createTCompatibilityExpressionRange() {
        return new TCompatibilityExpression.Range();
    }

    /**
     * Create an instance of {@link MDWizardType }
     * 
     */
    public MDWizardType createMDWizardType() {
        return new MDWizardType();
    }

    /**
     * Create an instance of {@link TUserTypeRefIdent }
     * 
     */
    public TUserTypeRefIdent createTUserTypeRefIdent() {
        return new TUserTypeRefIdent();
    }

    /**
     * Create an instance of {@link TOPCValueWithUnit }
     * 
     */
    public TOPCValueWithUnit createTOPCValueWithUnit() {
        return new TOPCValueWithUnit();
    }

    /**
     * Create an instance of {@link TVariable.RemoteGenericAccess }
     * 
     */
    public TVariable.RemoteGenericAccess createTVariableRemoteGenericAccess() {
        return new TVariable.RemoteGenericAccess();
    }

    /**
     * Create an instance of {@link StaticSignedNumberEditType }
     * 
     */
    public StaticSignedNumberEditType createStaticSignedNumberEditType() {
        return new StaticSignedNumberEditType();
    }

    /**
     * Create an instance of {@link TETStandardControls.EditField }
     * 
     */
    public TETStandardControls.EditField createTETStandardControlsEditField() {
        return new TETStandardControls.EditField();
    }

    /**
     * Create an instance of {@link StaticSiNavDRootType }
     * 
     */
    public StaticSiNavDRootType createStaticSiNavDRootType() {
        return new StaticSiNavDRootType();
    }

    /**
     * Create an instance of {@link LogBookType.Flag }
     * 
     */
    public LogBookType.Flag createLogBookTypeFlag() {
        return new LogBookType.Flag();
    }

    /**
     * Create an instance of {@link EnumChoiceType.Updating }
     * 
     */
    public EnumChoiceType.Updating createEnumChoiceTypeUpdating() {
        return new EnumChoiceType.Updating();
    }

    /**
     * Create an instance of
     * {@link TVID.UnitsAndFormats.Units.UnitSelector.ConstantUnit.UnitSystem }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitSelector.ConstantUnit.UnitSystem createTVIDUnitsAndFormatsUnitsUnitSelectorConstantUnitUnitSystem() {
        return new TVID.UnitsAndFormats.Units.UnitSelector.ConstantUnit.UnitSystem();
    }

    /**
     * Create an instance of {@link ToolActionsType.ToolAction.Resource }
     * 
     */
    public ToolActionsType.ToolAction.Resource createToolActionsTypeToolActionResource() {
        return new ToolActionsType.ToolAction.Resource();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Units.UnitSystems }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitSystems createTVIDUnitsAndFormatsUnitsUnitSystems() {
        return new TVID.UnitsAndFormats.Units.UnitSystems();
    }

    /**
     * Create an instance of {@link StandardsInfoType.Variants }
     * 
     */
    public StandardsInfoType.Variants createStandardsInfoTypeVariants() {
        return new StandardsInfoType.Variants();
    }

    /**
     * Create an instance of {@link ProfinetType.DeviceInfo }
     * 
     */
    public ProfinetType.DeviceInfo createProfinetTypeDeviceInfo() {
        return new ProfinetType.DeviceInfo();
    }

    /**
     * Create an instance of {@link StandardsInfoType.LocationName }
     * 
     */
    public StandardsInfoType.LocationName createStandardsInfoTypeLocationName() {
        return new StandardsInfoType.LocationName();
    }

    /**
     * Create an instance of
     * {@link TGatheredVariable.BasicType.XByte }
     * 
     */
    public TGatheredVariable.BasicType.XByte createTGatheredVariableBasicTypeXByte() {
        return new TGatheredVariable.BasicType.XByte();
    }

    /**
     * Create an instance of {@link StaticSiNavDRootType.MeasPages }
     * 
     */
    public StaticSiNavDRootType.MeasPages createStaticSiNavDRootTypeMeasPages() {
        // The Meas element declarations in this factory are scoped to SiNavDRootType.MeasPages,
        // not to this class.
        return new StaticSiNavDRootType.MeasPages();
    }

    /**
     * Create an instance of {@link TOPCID }
     * 
     */
    public TOPCID createTOPCID() {
        return new TOPCID();
    }

    /**
     * Create an instance of {@link TUInt }
     * 
     */
    public TUInt createTUInt() {
        return new TUInt();
    }

    /**
     * Create an instance of {@link DeviceNodeType.SimpleNode }
     * 
     */
    public DeviceNodeType.SimpleNode createDeviceNodeTypeSimpleNode() {
        // The one-argument overload wraps this under the SimpleNode name shared with
        // StructureNodeType.
        return new DeviceNodeType.SimpleNode();
    }

    /**
     * Create an instance of {@link StructureNodeType.PageNodeRef }
     * 
     */
    public StructureNodeType.PageNodeRef createStructureNodeTypePageNodeRef() {
        // The one-argument overload wraps this as PageNodeRef within StructureNodeType.
        return new StructureNodeType.PageNodeRef();
    }

    /**
     * Create an instance of {@link THooksType }
     * 
     */
    public THooksType createTHooksType() {
        return new THooksType();
    }

    /**
     * Create an instance of {@link TUSInt }
     * 
     */
    public TUSInt createTUSInt() {
        return new TUSInt();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuType }
     * 
     */
    public StaticNavigationMenuType createStaticNavigationMenuType() {
        return new StaticNavigationMenuType();
    }

    /**
     * Create an instance of {@link NavigationMenuType.BoolEdit }
     * 
     */
    public NavigationMenuType.BoolEdit createNavigationMenuTypeBoolEdit() {
        // The one-argument overload wraps this as BoolEdit within NavigationMenuType.
        return new NavigationMenuType.BoolEdit();
    }

    /**
     * Create an instance of {@link TVID.GroupFoldingBars.GroupFoldingBar.XorGroupSet }
     * 
     */
    public TVID.GroupFoldingBars.GroupFoldingBar.XorGroupSet createTVIDGroupFoldingBarsGroupFoldingBarXorGroupSet() {
        return new TVID.GroupFoldingBars.GroupFoldingBar.XorGroupSet();
    }

    /**
     * Create an instance of {@link ResourceNodeType.BeanResource }
     * 
     */
    public ResourceNodeType.BeanResource createResourceNodeTypeBeanResource() {
        // The one-argument overload wraps this as BeanResource within ResourceNodeType.
        return new ResourceNodeType.BeanResource();
    }

    /**
     * Create an instance of {@link DeviceNodeType.PageNodeRef }
     * 
     */
    public DeviceNodeType.PageNodeRef createDeviceNodeTypePageNodeRef() {
        // The one-argument overload wraps this under the PageNodeRef name shared with
        // StructureNodeType.
        return new DeviceNodeType.PageNodeRef();
    }

    /**
     * Create an instance of {@link ProfinetType.ConfirmedMessages.SensorRx.Variable }
     * 
     */
    public ProfinetType.ConfirmedMessages.SensorRx.Variable createProfinetTypeConfirmedMessagesSensorRxVariable() {
        return new ProfinetType.ConfirmedMessages.SensorRx.Variable();
    }

    /**
     * Create an instance of {@link TPMD.SerialLink.Variable.Interpolation }
     * 
     */
    public TPMD.SerialLink.Variable.Interpolation createTPMDSerialLinkVariableInterpolation() {
        return new TPMD.SerialLink.Variable.Interpolation();
    }

    /**
     * Create an instance of {@link TLWord }
     * 
     */
    public TLWord createTLWord() {
        return new TLWord();
    }

    /**
     * Create an instance of {@link HardwareType.CompatibilityVirtualMemory }
     * 
     */
    public HardwareType.CompatibilityVirtualMemory createHardwareTypeCompatibilityVirtualMemory() {
        return new HardwareType.CompatibilityVirtualMemory();
    }

    /**
     * Create an instance of {@link TMethod }
     * 
     */
    public TMethod createTMethod() {
        return new TMethod();
    }

    /**
     * Create an instance of {@link UserETElementType }
     * 
     */
    public UserETElementType createUserETElementType() {
        return new UserETElementType();
    }

    /**
     * Create an instance of {@link EditBlockType.LineSeparator }
     * 
     */
    public EditBlockType.LineSeparator createEditBlockTypeLineSeparator() {
        return new EditBlockType.LineSeparator();
    }

    /**
     * Create an instance of
     * {@link TVID.UnitsAndFormats.Units.UnitSelector.ConstantUnit }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitSelector.ConstantUnit createTVIDUnitsAndFormatsUnitsUnitSelectorConstantUnit() {
        return new TVID.UnitsAndFormats.Units.UnitSelector.ConstantUnit();
    }

    /**
     * Create an instance of {@link ProfinetType }
     * 
     */
    public ProfinetType createProfinetType() {
        return new ProfinetType();
    }

    /**
     * Create an instance of {@link DeviceNodeType.SimpleNodeRef }
     * 
     */
    public DeviceNodeType.SimpleNodeRef createDeviceNodeTypeSimpleNodeRef() {
        // The one-argument overload wraps this under the SimpleNodeRef name shared with
        // StructureNodeType.
        return new DeviceNodeType.SimpleNodeRef();
    }

    /**
     * Create an instance of {@link TBool }
     * 
     */
    public TBool createTBool() {
        return new TBool();
    }

    /**
     * Create an instance of {@link StandardsInfoType.CIDUpload }
     * 
     */
    public StandardsInfoType.CIDUpload createStandardsInfoTypeCIDUpload() {
        return new StandardsInfoType.CIDUpload();
    }

    /**
     * Create an instance of {@link TVID.GroupFoldingBars.GroupFoldingBar }
     * 
     */
    public TVID.GroupFoldingBars.GroupFoldingBar createTVIDGroupFoldingBarsGroupFoldingBar() {
        return new TVID.GroupFoldingBars.GroupFoldingBar();
    }

    /**
     * Create an instance of {@link ProfibusType.Device }
     * 
     */
    public ProfibusType.Device createProfibusTypeDevice() {
        return new ProfibusType.Device();
    }

    /**
     * Create an instance of {@link Device.StandardsInfo }
     * 
     */
    public Device.StandardsInfo createDeviceStandardsInfo() {
        return new Device.StandardsInfo();
    }

    /**
     * Create an instance of {@link EthernetIPType.Assembly.Member }
     * 
     */
    public EthernetIPType.Assembly.Member createEthernetIPTypeAssemblyMember() {
        return new EthernetIPType.Assembly.Member();
    }

    /**
     * Create an instance of {@link MethodInvocationType }
     * 
     */
    public MethodInvocationType createMethodInvocationType() {
        return new MethodInvocationType();
    }

    /**
     * Create an instance of {@link TCompatibilityExpression }
     * 
     */
    public TCompatibilityExpression createTCompatibilityExpression() {
        // The value type for SerialNumber, DeviceIdentName, DeviceIdentVersion and FirmwareVersion
        // in TCompatibility. The expression itself does not say which of the four it constrains.
        return new TCompatibilityExpression();
    }

    /**
     * Create an instance of {@link DeviceNodeType.Conditions }
     * 
     */
    public DeviceNodeType.Conditions createDeviceNodeTypeConditions() {
        return new DeviceNodeType.Conditions();
    }

    /**
     * Create an instance of {@link TRefreshLink.BlockLink }
     * 
     */
    public TRefreshLink.BlockLink createTRefreshLinkBlockLink() {
        return new TRefreshLink.BlockLink();
    }

    /**
     * Create an instance of {@link MDWizardPageType.GridBagLayout }
     * 
     */
    public MDWizardPageType.GridBagLayout createMDWizardPageTypeGridBagLayout() {
        return new MDWizardPageType.GridBagLayout();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.VariableLocations.GroupReference }
     * 
     */
    public ProcessorLocationType.VariableLocations.GroupReference createProcessorLocationTypeVariableLocationsGroupReference() {
        return new ProcessorLocationType.VariableLocations.GroupReference();
    }

    /**
     * Create an instance of {@link RestoreConfigurationType.BlockReference }
     * 
     */
    public RestoreConfigurationType.BlockReference createRestoreConfigurationTypeBlockReference() {
        return new RestoreConfigurationType.BlockReference();
    }

    /**
     * Create an instance of {@link TSCLTimeouts }
     * 
     */
    public TSCLTimeouts createTSCLTimeouts() {
        return new TSCLTimeouts();
    }

    /**
     * Create an instance of {@link RestoreConfigurationType }
     * 
     */
    public RestoreConfigurationType createRestoreConfigurationType() {
        return new RestoreConfigurationType();
    }

    /**
     * Create an instance of {@link TPMD.SerialLink }
     * 
     */
    public TPMD.SerialLink createTPMDSerialLink() {
        return new TPMD.SerialLink();
    }

    /**
     * Create an instance of {@link TOPCLocales }
     * 
     */
    public TOPCLocales createTOPCLocales() {
        return new TOPCLocales();
    }

    /**
     * Create an instance of {@link TBlock }
     * 
     */
    public TBlock createTBlock() {
        return new TBlock();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.EventLocations.GroupReference }
     * 
     */
    public ProcessorLocationType.EventLocations.GroupReference createProcessorLocationTypeEventLocationsGroupReference() {
        return new ProcessorLocationType.EventLocations.GroupReference();
    }

    /**
     * Create an instance of {@link AttributePatternsType.Pattern }
     * 
     */
    public AttributePatternsType.Pattern createAttributePatternsTypePattern() {
        // The one-argument overload wraps this as Pattern within AttributePatternsType.
        return new AttributePatternsType.Pattern();
    }

    /**
     * Create an instance of {@link EditBlockType.EditElement }
     * 
     */
    public EditBlockType.EditElement createEditBlockTypeEditElement() {
        return new EditBlockType.EditElement();
    }

    /**
     * Create an instance of {@link TDInt }
     * 
     */
    public TDInt createTDInt() {
        return new TDInt();
    }

    /**
     * Create an instance of {@link VarRefType }
     * 
     */
    public VarRefType createVarRefType() {
        return new VarRefType();
    }

    /**
     * Create an instance of {@link TPMD.ChannelMapping }
     * 
     */
    public TPMD.ChannelMapping createTPMDChannelMapping() {
        return new TPMD.ChannelMapping();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Units }
     * 
     */
    public TVID.UnitsAndFormats.Units createTVIDUnitsAndFormatsUnits() {
        return new TVID.UnitsAndFormats.Units();
    }

    /**
     * Create an instance of
     * {@link TVID.Assistants.ParameterizationAssistant.Step.Help }
     * 
     */
    public TVID.Assistants.ParameterizationAssistant.Step.Help createTVIDAssistantsParameterizationAssistantStepHelp() {
        return new TVID.Assistants.ParameterizationAssistant.Step.Help();
    }

    /**
     * Create an instance of {@link TPageType.Item }
     * 
     */
    public TPageType.Item createTPageTypeItem() {
        return new TPageType.Item();
    }

    /**
     * Create an instance of {@link DeviceInfoType }
     * 
     */
    public DeviceInfoType createDeviceInfoType() {
        return new DeviceInfoType();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.MethodLocations.MethodReference }
     * 
     */
    public ProcessorLocationType.MethodLocations.MethodReference createProcessorLocationTypeMethodLocationsMethodReference() {
        return new ProcessorLocationType.MethodLocations.MethodReference();
    }

    /**
     * Create an instance of {@link TRemoveElement }
     * 
     */
    public TRemoveElement createTRemoveElement() {
        return new TRemoveElement();
    }

    /**
     * Create an instance of {@link LogBookType.Source }
     * 
     */
    public LogBookType.Source createLogBookTypeSource() {
        return new LogBookType.Source();
    }

    /**
     * Create an instance of {@link ProfibusType.Device.Parameters }
     * 
     */
    public ProfibusType.Device.Parameters createProfibusTypeDeviceParameters() {
        return new ProfibusType.Device.Parameters();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Formats.DecimalFormat }
     * 
     */
    public TVID.UnitsAndFormats.Formats.DecimalFormat createTVIDUnitsAndFormatsFormatsDecimalFormat() {
        return new TVID.UnitsAndFormats.Formats.DecimalFormat();
    }

    /**
     * Create an instance of {@link TPageType }
     * 
     */
    public TPageType createTPageType() {
        return new TPageType();
    }

    /**
     * Create an instance of {@link ToolConditionsType }
     * 
     */
    public ToolConditionsType createToolConditionsType() {
        return new ToolConditionsType();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.EventLocations }
     * 
     */
    public ProcessorLocationType.EventLocations createProcessorLocationTypeEventLocations() {
        return new ProcessorLocationType.EventLocations();
    }

    /**
     * Create an instance of {@link TArrayIdent }
     * 
     */
    public TArrayIdent createTArrayIdent() {
        return new TArrayIdent();
    }

    /**
     * Create an instance of {@link TSensoreTxEvent }
     * 
     */
    public TSensoreTxEvent createTSensoreTxEvent() {
        return new TSensoreTxEvent();
    }

    /**
     * Create an instance of {@link LogBookType }
     * 
     */
    public LogBookType createLogBookType() {
        return new LogBookType();
    }

    /**
     * Create an instance of {@link TCID.UserTypes.TypeDefinitionRef }
     * 
     */
    public TCID.UserTypes.TypeDefinitionRef createTCIDUserTypesTypeDefinitionRef() {
        return new TCID.UserTypes.TypeDefinitionRef();
    }

    /**
     * Create an instance of {@link OperationControlType }
     * 
     */
    public OperationControlType createOperationControlType() {
        // Also the value of the OperationControl element inside NavigationMenuType.
        return new OperationControlType();
    }

    /**
     * Create an instance of {@link TGap }
     * 
     */
    public TGap createTGap() {
        return new TGap();
    }

    /**
     * Create an instance of {@link SimpleNodeType }
     * 
     */
    public SimpleNodeType createSimpleNodeType() {
        // The value for SimpleNode inside StructureNodeType only. Under DeviceNodeType the same
        // element binds to DeviceNodeType.SimpleNode.
        return new SimpleNodeType();
    }

    /**
     * Create an instance of {@link MDWizardPageType }
     * 
     */
    public MDWizardPageType createMDWizardPageType() {
        return new MDWizardPageType();
    }

    /**
     * Create an instance of {@link ProfibusType.Module }
     * 
     */
    public ProfibusType.Module createProfibusTypeModule() {
        return new ProfibusType.Module();
    }

    /**
     * Create an instance of {@link TAppendElement }
     * 
     */
    public TAppendElement createTAppendElement() {
        return new TAppendElement();
    }

    /**
     * Create an instance of {@link MultiDeviceWizardsType }
     * 
     */
    public MultiDeviceWizardsType createMultiDeviceWizardsType() {
        return new MultiDeviceWizardsType();
    }

    /**
     * Create an instance of {@link TGatheredVariable.BasicType.XByte.EnumX.Choice }
     * 
     */
    public TGatheredVariable.BasicType.XByte.EnumX.Choice createTGatheredVariableBasicTypeXByteEnumXChoice() {
        return new TGatheredVariable.BasicType.XByte.EnumX.Choice();
    }

    /**
     * Create an instance of {@link ToolActionsType.ToolAction.CIDMethod }
     * 
     */
    public ToolActionsType.ToolAction.CIDMethod createToolActionsTypeToolActionCIDMethod() {
        return new ToolActionsType.ToolAction.CIDMethod();
    }

    /**
     * Create an instance of {@link MethodRefType }
     * 
     */
    public MethodRefType createMethodRefType() {
        return new MethodRefType();
    }

    /**
     * Create an instance of {@link TOPCLogin }
     * 
     */
    public TOPCLogin createTOPCLogin() {
        return new TOPCLogin();
    }

    /**
     * Create an instance of {@link CenterControlType }
     * 
     */
    public CenterControlType createCenterControlType() {
        // Also the value of the CenterControl element inside NavigationMenuType.
        return new CenterControlType();
    }

    /**
     * Create an instance of {@link TNumericXType }
     * 
     */
    public TNumericXType createTNumericXType() {
        return new TNumericXType();
    }

    /**
     * Create an instance of {@link TEnumX }
     * 
     */
    public TEnumX createTEnumX() {
        return new TEnumX();
    }

    /**
     * Create an instance of {@link TVariable.RemoteStorage }
     * 
     */
    public TVariable.RemoteStorage createTVariableRemoteStorage() {
        return new TVariable.RemoteStorage();
    }

    /**
     * Create an instance of {@link TCANSubObjectType }
     * 
     */
    public TCANSubObjectType createTCANSubObjectType() {
        return new TCANSubObjectType();
    }

    /**
     * Create an instance of {@link DeviceNodeType.PageNode }
     * 
     */
    public DeviceNodeType.PageNode createDeviceNodeTypePageNode() {
        // The one-argument overload wraps this under the PageNode name shared with
        // StructureNodeType.
        return new DeviceNodeType.PageNode();
    }

    /**
     * Create an instance of {@link TVID.SimpleUI.GroupFoldingBar }
     * 
     */
    public TVID.SimpleUI.GroupFoldingBar createTVIDSimpleUIGroupFoldingBar() {
        return new TVID.SimpleUI.GroupFoldingBar();
    }

    /**
     * Create an instance of {@link StaticEnumChoiceType }
     * 
     */
    public StaticEnumChoiceType createStaticEnumChoiceType() {
        return new StaticEnumChoiceType();
    }

    /**
     * Create an instance of {@link UserETElementControlType.GridBagLayout }
     * 
     */
    public UserETElementControlType.GridBagLayout createUserETElementControlTypeGridBagLayout() {
        return new UserETElementControlType.GridBagLayout();
    }

    /**
     * Create an instance of {@link TFunctionInterface.Parameter }
     * 
     */
    public TFunctionInterface.Parameter createTFunctionInterfaceParameter() {
        return new TFunctionInterface.Parameter();
    }

    /**
     * Create an instance of {@link TextEditType.Updating }
     * 
     */
    public TextEditType.Updating createTextEditTypeUpdating() {
        return new TextEditType.Updating();
    }

    /**
     * Create an instance of {@link TETStandardControls.EditField.Spinner }
     * 
     */
    public TETStandardControls.EditField.Spinner createTETStandardControlsEditFieldSpinner() {
        return new TETStandardControls.EditField.Spinner();
    }

    /**
     * Create an instance of {@link TOPCSettings }
     * 
     */
    public TOPCSettings createTOPCSettings() {
        return new TOPCSettings();
    }

    /**
     * Create an instance of {@link TSeparator }
     * 
     */
    public TSeparator createTSeparator() {
        // The value for Separator in both the TMenuItem and TMenu scopes.
        return new TSeparator();
    }

    /**
     * Create an instance of {@link StructureNodeType.SimpleNodeRef }
     * 
     */
    public StructureNodeType.SimpleNodeRef createStructureNodeTypeSimpleNodeRef() {
        // The one-argument overload wraps this as SimpleNodeRef within StructureNodeType.
        return new StructureNodeType.SimpleNodeRef();
    }

    /**
     * Create an instance of {@link LogBookType.Status }
     * 
     */
    public LogBookType.Status createLogBookTypeStatus() {
        return new LogBookType.Status();
    }

    /**
     * Create an instance of {@link NavigationMenuLVType.TextEdit }
     * 
     */
    public NavigationMenuLVType.TextEdit createNavigationMenuLVTypeTextEdit() {
        return new NavigationMenuLVType.TextEdit();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuType.NumberEdit }
     * 
     */
    public StaticNavigationMenuType.NumberEdit createStaticNavigationMenuTypeNumberEdit() {
        return new StaticNavigationMenuType.NumberEdit();
    }

    /**
     * Create an instance of {@link DeviceNodeType.ExtraPageNode }
     * 
     */
    public DeviceNodeType.ExtraPageNode createDeviceNodeTypeExtraPageNode() {
        return new DeviceNodeType.ExtraPageNode();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Units.LinearUnit }
     * 
     */
    public TVID.UnitsAndFormats.Units.LinearUnit createTVIDUnitsAndFormatsUnitsLinearUnit() {
        return new TVID.UnitsAndFormats.Units.LinearUnit();
    }

    /**
     * Create an instance of {@link TETStandardControls.YTPlotter }
     * 
     */
    public TETStandardControls.YTPlotter createTETStandardControlsYTPlotter() {
        return new TETStandardControls.YTPlotter();
    }

    /**
     * Create an instance of {@link TWizard.Entry }
     * 
     */
    public TWizard.Entry createTWizardEntry() {
        return new TWizard.Entry();
    }

    /**
     * Create an instance of {@link TTextBlock.TextPiece }
     * 
     */
    public TTextBlock.TextPiece createTTextBlockTextPiece() {
        return new TTextBlock.TextPiece();
    }

    /**
     * Create an instance of {@link TVID.LoggingGroups.LoggingGroup.Parameter }
     * 
     */
    public TVID.LoggingGroups.LoggingGroup.Parameter createTVIDLoggingGroupsLoggingGroupParameter() {
        return new TVID.LoggingGroups.LoggingGroup.Parameter();
    }

    /**
     * Create an instance of {@link TVID.Assistants.ParameterizationAssistant.Step.Events }
     * 
     */
    public TVID.Assistants.ParameterizationAssistant.Step.Events createTVIDAssistantsParameterizationAssistantStepEvents() {
        return new TVID.Assistants.ParameterizationAssistant.Step.Events();
    }

    /**
     * Create an instance of {@link TVID.Assistants }
     * 
     */
    public TVID.Assistants createTVIDAssistants() {
        return new TVID.Assistants();
    }

    /**
     * Create an instance of {@link TUserEntry.Prop }
     * 
     */
    public TUserEntry.Prop createTUserEntryProp() {
        return new TUserEntry.Prop();
    }

    /**
     * Create an instance of {@link TVID.SimpleUI }
     * 
     */
    public TVID.SimpleUI createTVIDSimpleUI() {
        return new TVID.SimpleUI();
    }

    /**
     * Create an instance of {@link TCIDMethodReference }
     * 
     */
    public TCIDMethodReference createTCIDMethodReference() {
        return new TCIDMethodReference();
    }

    /**
     * Create an instance of {@link ErrorsType }
     * 
     */
    public ErrorsType createErrorsType() {
        return new ErrorsType();
    }

    /**
     * Create an instance of {@link ProfinetType.Module }
     * 
     */
    public ProfinetType.Module createProfinetTypeModule() {
        return new ProfinetType.Module();
    }

    /**
     * Create an instance of {@link TEthernetConfigType }
     * 
     */
    public TEthernetConfigType createTEthernetConfigType() {
        return new TEthernetConfigType();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuType.EnumChoice }
     * 
     */
    public StaticNavigationMenuType.EnumChoice createStaticNavigationMenuTypeEnumChoice() {
        return new StaticNavigationMenuType.EnumChoice();
    }

    /**
     * Create an instance of {@link TPhysUnitSel }
     * 
     */
    public TPhysUnitSel createTPhysUnitSel() {
        return new TPhysUnitSel();
    }

    /**
     * Create an instance of {@link TCompatibilityExpression.Match }
     * 
     */
    public TCompatibilityExpression.Match createTCompatibilityExpressionMatch() {
        return new TCompatibilityExpression.Match();
    }

    /**
     * Create an instance of {@link TBeanArguments }
     * 
     */
    public TBeanArguments createTBeanArguments() {
        return new TBeanArguments();
    }

    /**
     * Create an instance of {@link EtherCATType.CofiMe.SensorTx.Variable }
     * 
     */
    public EtherCATType.CofiMe.SensorTx.Variable createEtherCATTypeCofiMeSensorTxVariable() {
        return new EtherCATType.CofiMe.SensorTx.Variable();
    }

    /**
     * Create an instance of {@link TBoolX }
     * 
     */
    public TBoolX createTBoolX() {
        return new TBoolX();
    }

    /**
     * Create an instance of {@link TVID.CustomProperties }
     * 
     */
    public TVID.CustomProperties createTVIDCustomProperties() {
        return new TVID.CustomProperties();
    }

    /**
     * Create an instance of {@link TUserType.Struct }
     * 
     */
    public TUserType.Struct createTUserTypeStruct() {
        return new TUserType.Struct();
    }

    /**
     * Create an instance of {@link TVID.Actions.Action }
     * 
     */
    public TVID.Actions.Action createTVIDActionsAction() {
        return new TVID.Actions.Action();
    }

    /**
     * Create an instance of {@link THooksType.Property }
     * 
     */
    public THooksType.Property createTHooksTypeProperty() {
        return new THooksType.Property();
    }

    /**
     * Create an instance of {@link TString }
     * 
     */
    public TString createTString() {
        return new TString();
    }

    /**
     * Create an instance of {@link TEventType }
     * 
     */
    public TEventType createTEventType() {
        return new TEventType();
    }

    /**
     * Create an instance of {@link ToolActionsType }
     * 
     */
    public ToolActionsType createToolActionsType() {
        return new ToolActionsType();
    }

    /**
     * Create an instance of {@link TMethodCalling }
     * 
     */
    public TMethodCalling createTMethodCalling() {
        return new TMethodCalling();
    }

    /**
     * Create an instance of {@link TByte }
     * 
     */
    public TByte createTByte() {
        return new TByte();
    }

    /**
     * Create an instance of {@link TMethod.ReturnValue }
     * 
     */
    public TMethod.ReturnValue createTMethodReturnValue() {
        return new TMethod.ReturnValue();
    }

    /**
     * Create an instance of {@link NavigationMenuLVType }
     * 
     */
    public NavigationMenuLVType createNavigationMenuLVType() {
        // Also the value of the NavigationMenuLV element inside NavigationMenuType.
        return new NavigationMenuLVType();
    }

    /**
     * Create an instance of {@link EtherCATType.PDO.SensorTx }
     * 
     */
    public EtherCATType.PDO.SensorTx createEtherCATTypePDOSensorTx() {
        return new EtherCATType.PDO.SensorTx();
    }

    /**
     * Create an instance of {@link TWord }
     * 
     */
    public TWord createTWord() {
        return new TWord();
    }

    /**
     * Create an instance of {@link TUserType }
     * 
     */
    public TUserType createTUserType() {
        return new TUserType();
    }

    /**
     * Create an instance of {@link TCID.ApplicationConstants.Constant }
     * 
     */
    public TCID.ApplicationConstants.Constant createTCIDApplicationConstantsConstant() {
        return new TCID.ApplicationConstants.Constant();
    }

    /**
     * Create an instance of {@link TULInt }
     * 
     */
    public TULInt createTULInt() {
        return new TULInt();
    }

    /**
     * Create an instance of {@link TETStandardControls.Slider }
     * 
     */
    public TETStandardControls.Slider createTETStandardControlsSlider() {
        return new TETStandardControls.Slider();
    }

    /**
     * Create an instance of {@link TDeviceTree.Node }
     * 
     */
    public TDeviceTree.Node createTDeviceTreeNode() {
        return new TDeviceTree.Node();
    }

    /**
     * Create an instance of {@link TUserType.BasicType }
     * 
     */
    public TUserType.BasicType createTUserTypeBasicType() {
        return new TUserType.BasicType();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Units.UnitSelector.LinearUnit }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitSelector.LinearUnit createTVIDUnitsAndFormatsUnitsUnitSelectorLinearUnit() {
        return new TVID.UnitsAndFormats.Units.UnitSelector.LinearUnit();
    }

    /**
     * Create an instance of {@link TRefreshLink.VariableLink }
     * 
     */
    public TRefreshLink.VariableLink createTRefreshLinkVariableLink() {
        return new TRefreshLink.VariableLink();
    }

    /**
     * Create an instance of {@link EthernetIPType.Assembly }
     * 
     */
    public EthernetIPType.Assembly createEthernetIPTypeAssembly() {
        return new EthernetIPType.Assembly();
    }

    /**
     * Create an instance of {@link UserETElementActionType }
     * 
     */
    public UserETElementActionType createUserETElementActionType() {
        return new UserETElementActionType();
    }

    /**
     * Create an instance of {@link ConstValueType }
     * 
     */
    public ConstValueType createConstValueType() {
        return new ConstValueType();
    }

    /**
     * Create an instance of {@link TCID.GlobalWriteCondition }
     * 
     */
    public TCID.GlobalWriteCondition createTCIDGlobalWriteCondition() {
        return new TCID.GlobalWriteCondition();
    }

    /**
     * Create an instance of {@link StaticTextEditType }
     * 
     */
    public StaticTextEditType createStaticTextEditType() {
        return new StaticTextEditType();
    }

    /**
     * Create an instance of {@link TVID }
     * 
     */
    public TVID createTVID() {
        return new TVID();
    }

    /**
     * Create an instance of {@link MDWizardPageType.LineSeparator }
     * 
     */
    public MDWizardPageType.LineSeparator createMDWizardPageTypeLineSeparator() {
        return new MDWizardPageType.LineSeparator();
    }

    /**
     * Create an instance of {@link TEnum }
     * 
     */
    public TEnum createTEnum() {
        return new TEnum();
    }

    /**
     * Create an instance of {@link TVID.Languages }
     * 
     */
    public TVID.Languages createTVIDLanguages() {
        return new TVID.Languages();
    }

    /**
     * Create an instance of {@link NavigationMenuType.MethodInvocation }
     * 
     */
    public NavigationMenuType.MethodInvocation createNavigationMenuTypeMethodInvocation() {
        // The one-argument overload wraps this as MethodInvocation within NavigationMenuType.
        return new NavigationMenuType.MethodInvocation();
    }

    /**
     * Create an instance of {@link ResourceNodeType.BeanResource.BeanArgument }
     * 
     */
    public ResourceNodeType.BeanResource.BeanArgument createResourceNodeTypeBeanResourceBeanArgument() {
        return new ResourceNodeType.BeanResource.BeanArgument();
    }

    /**
     * Create an instance of {@link TVID.Hooks.SavePermanent }
     * 
     */
    public TVID.Hooks.SavePermanent createTVIDHooksSavePermanent() {
        return new TVID.Hooks.SavePermanent();
    }

    /**
     * Create an instance of {@link ResourceNodeType.ResourceNode }
     * 
     */
    public ResourceNodeType.ResourceNode createResourceNodeTypeResourceNode() {
        // The one-argument overload wraps this as ResourceNode within ResourceNodeType.
        return new ResourceNodeType.ResourceNode();
    }

    /**
     * Create an instance of
     * {@link TVID.UnitsAndFormats.Units.UnitSelector.CustomUnit }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitSelector.CustomUnit createTVIDUnitsAndFormatsUnitsUnitSelectorCustomUnit() {
        return new TVID.UnitsAndFormats.Units.UnitSelector.CustomUnit();
    }

    /**
     * Create an instance of {@link TArray }
     * 
     */
    public TArray createTArray() {
        return new TArray();
    }

    /**
     * Create an instance of {@link TVID.DevicePages.DevicePageRef }
     * 
     */
    public TVID.DevicePages.DevicePageRef createTVIDDevicePagesDevicePageRef() {
        return new TVID.DevicePages.DevicePageRef();
    }

    /**
     * Create an instance of {@link TBeanArguments.Text }
     * 
     */
    public TBeanArguments.Text createTBeanArgumentsText() {
        return new TBeanArguments.Text();
    }

    /**
     * Create an instance of {@link TGroup.MethodIn }
     * 
     */
    public TGroup.MethodIn createTGroupMethodIn() {
        return new TGroup.MethodIn();
    }

    /**
     * Create an instance of {@link TCID.GlobalConditionRef }
     * 
     */
    public TCID.GlobalConditionRef createTCIDGlobalConditionRef() {
        return new TCID.GlobalConditionRef();
    }

    /**
     * Create an instance of {@link RestoreConfigurationType.VariableReference }
     * 
     */
    public RestoreConfigurationType.VariableReference createRestoreConfigurationTypeVariableReference() {
        return new RestoreConfigurationType.VariableReference();
    }

    /**
     * Create an instance of {@link TEventSending }
     * 
     */
    public TEventSending createTEventSending() {
        return new TEventSending();
    }

    /**
     * Create an instance of {@link TComponent }
     * 
     */
    public TComponent createTComponent() {
        return new TComponent();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuType.SignedEdit }
     * 
     */
    public StaticNavigationMenuType.SignedEdit createStaticNavigationMenuTypeSignedEdit() {
        return new StaticNavigationMenuType.SignedEdit();
    }

    /**
     * Create an instance of {@link TPMD.Profibus }
     * 
     */
    public TPMD.Profibus createTPMDProfibus() {
        return new TPMD.Profibus();
    }

    /**
     * Create an instance of {@link EthernetIPType }
     * 
     */
    public EthernetIPType createEthernetIPType() {
        return new EthernetIPType();
    }

    /**
     * Create an instance of {@link NavigationMenuLVType.NumberEdit }
     * 
     */
    public NavigationMenuLVType.NumberEdit createNavigationMenuLVTypeNumberEdit() {
        return new NavigationMenuLVType.NumberEdit();
    }

    /**
     * Create an instance of {@link TVID.SoftSensor }
     * 
     */
    public TVID.SoftSensor createTVIDSoftSensor() {
        return new TVID.SoftSensor();
    }

    /**
     * Create an instance of {@link TExtends.RemoveAttribute }
     * 
     */
    public TExtends.RemoveAttribute createTExtendsRemoveAttribute() {
        return new TExtends.RemoveAttribute();
    }

    /**
     * Create an instance of {@link RestoreConfigurationType.GroupReference }
     * 
     */
    public RestoreConfigurationType.GroupReference createRestoreConfigurationTypeGroupReference() {
        return new RestoreConfigurationType.GroupReference();
    }

    /**
     * Create an instance of {@link TControlGroupType.Conditions }
     * 
     */
    public TControlGroupType.Conditions createTControlGroupTypeConditions() {
        return new TControlGroupType.Conditions();
    }

    /**
     * Create an instance of {@link TReference }
     * 
     */
    public TReference createTReference() {
        return new TReference();
    }

    /**
     * Create an instance of {@link MDWizardPageType.LineBreak }
     * 
     */
    public MDWizardPageType.LineBreak createMDWizardPageTypeLineBreak() {
        return new MDWizardPageType.LineBreak();
    }

    /**
     * Create an instance of {@link TCIDVariableReference }
     * 
     */
    public TCIDVariableReference createTCIDVariableReference() {
        return new TCIDVariableReference();
    }

    /**
     * Create an instance of {@link RestoreRootType }
     * 
     */
    public RestoreRootType createRestoreRootType() {
        return new RestoreRootType();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuLVType.NumberEdit }
     * 
     */
    public StaticNavigationMenuLVType.NumberEdit createStaticNavigationMenuLVTypeNumberEdit() {
        return new StaticNavigationMenuLVType.NumberEdit();
    }

    /**
     * Create an instance of {@link TVarIdx }
     * 
     */
    public TVarIdx createTVarIdx() {
        return new TVarIdx();
    }

    /**
     * Create an instance of {@link TVID.Hooks }
     * 
     */
    public TVID.Hooks createTVIDHooks() {
        return new TVID.Hooks();
    }

    /**
     * Create an instance of {@link NumberEditType }
     * 
     */
    public NumberEditType createNumberEditType() {
        return new NumberEditType();
    }

    /**
     * Create an instance of {@link EthernetIPType.Assembly.Variable }
     * 
     */
    public EthernetIPType.Assembly.Variable createEthernetIPTypeAssemblyVariable() {
        return new EthernetIPType.Assembly.Variable();
    }

    /**
     * Create an instance of {@link ProfibusType }
     * 
     */
    public ProfibusType createProfibusType() {
        return new ProfibusType();
    }

    /**
     * Create an instance of {@link TVID.Tool }
     * 
     */
    public TVID.Tool createTVIDTool() {
        // Used as the scope of nine child elements. Three of them reuse the TMenuItem QNames.
        return new TVID.Tool();
    }

    /**
     * Create an instance of {@link ProcessorLocationsRootType }
     * 
     */
    public ProcessorLocationsRootType createProcessorLocationsRootType() {
        return new ProcessorLocationsRootType();
    }

    /**
     * Create an instance of {@link TVID.Assistants.ParameterizationAssistant.Events }
     * 
     */
    public TVID.Assistants.ParameterizationAssistant.Events createTVIDAssistantsParameterizationAssistantEvents() {
        return new TVID.Assistants.ParameterizationAssistant.Events();
    }

    /**
     * Create an instance of {@link TVID.SimpleUI.ContextHelp }
     * 
     */
    public TVID.SimpleUI.ContextHelp createTVIDSimpleUIContextHelp() {
        return new TVID.SimpleUI.ContextHelp();
    }

    /**
     * Create an instance of {@link TVID.DevicePages.DevicePageRefList }
     * 
     */
    public TVID.DevicePages.DevicePageRefList createTVIDDevicePagesDevicePageRefList() {
        return new TVID.DevicePages.DevicePageRefList();
    }

    /**
     * Create an instance of {@link TInt }
     * 
     */
    public TInt createTInt() {
        return new TInt();
    }

    /**
     * Create an instance of
     * {@link TVID.UnitsAndFormats.Units.UnitSelector.CustomUnit.UnitSystem }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitSelector.CustomUnit.UnitSystem createTVIDUnitsAndFormatsUnitsUnitSelectorCustomUnitUnitSystem() {
        return new TVID.UnitsAndFormats.Units.UnitSelector.CustomUnit.UnitSystem();
    }

    /**
     * Create an instance of {@link ProfibusType.Module.In }
     * 
     */
    public ProfibusType.Module.In createProfibusTypeModuleIn() {
        return new ProfibusType.Module.In();
    }

    /**
     * Create an instance of {@link TGatheredVariable.BasicType }
     * 
     */
    public TGatheredVariable.BasicType createTGatheredVariableBasicType() {
        return new TGatheredVariable.BasicType();
    }

    /**
     * Create an instance of {@link TLInt }
     * 
     */
    public TLInt createTLInt() {
        return new TLInt();
    }

    /**
     * Create an instance of {@link TGatheredVariable.BasicType.XByte.EnumX }
     * 
     */
    public TGatheredVariable.BasicType.XByte.EnumX createTGatheredVariableBasicTypeXByteEnumX() {
        return new TGatheredVariable.BasicType.XByte.EnumX();
    }

    /**
     * Create an instance of {@link NumberEditType.Updating }
     * 
     */
    public NumberEditType.Updating createNumberEditTypeUpdating() {
        return new NumberEditType.Updating();
    }

    /**
     * Create an instance of
     * {@link TVID.Assistants.ParameterizationAssistant.Step.DevicePage }
     * 
     */
    public TVID.Assistants.ParameterizationAssistant.Step.DevicePage createTVIDAssistantsParameterizationAssistantStepDevicePage() {
        return new TVID.Assistants.ParameterizationAssistant.Step.DevicePage();
    }

    /**
     * Create an instance of {@link TPhysUnitSel.Unit }
     * 
     */
    public TPhysUnitSel.Unit createTPhysUnitSelUnit() {
        return new TPhysUnitSel.Unit();
    }

    /**
     * Create an instance of {@link TVariants }
     * 
     */
    public TVariants createTVariants() {
        // Also the value of the Variants element inside DevicePageType.Group.
        return new TVariants();
    }

    /**
     * Create an instance of {@link ProfinetType.ConfirmedMessages.SensorTx.Variable }
     * 
     */
    public ProfinetType.ConfirmedMessages.SensorTx.Variable createProfinetTypeConfirmedMessagesSensorTxVariable() {
        return new ProfinetType.ConfirmedMessages.SensorTx.Variable();
    }

    /**
     * Create an instance of {@link TGroup.ItemRefList }
     * 
     */
    public TGroup.ItemRefList createTGroupItemRefList() {
        return new TGroup.ItemRefList();
    }

    /**
     * Create an instance of {@link TEventReceiving }
     * 
     */
    public TEventReceiving createTEventReceiving() {
        return new TEventReceiving();
    }

    /**
     * Create an instance of {@link IOLEventRefType }
     * 
     */
    public IOLEventRefType createIOLEventRefType() {
        return new IOLEventRefType();
    }

    /**
     * Create an instance of {@link LogBookType.Status.Choice }
     * 
     */
    public LogBookType.Status.Choice createLogBookTypeStatusChoice() {
        return new LogBookType.Status.Choice();
    }

    /**
     * Create an instance of
     * {@link TVID.Assistants.ParameterizationAssistant.Step.Conditions }
     * 
     */
    public TVID.Assistants.ParameterizationAssistant.Step.Conditions createTVIDAssistantsParameterizationAssistantStepConditions() {
        return new TVID.Assistants.ParameterizationAssistant.Step.Conditions();
    }

    /**
     * Create an instance of {@link UserLevelType }
     * 
     */
    public UserLevelType createUserLevelType() {
        return new UserLevelType();
    }

    /**
     * Create an instance of {@link TGroup.File }
     * 
     */
    public TGroup.File createTGroupFile() {
        return new TGroup.File();
    }

    /**
     * Create an instance of {@link StaticTextEditType.Updating }
     * 
     */
    public StaticTextEditType.Updating createStaticTextEditTypeUpdating() {
        return new StaticTextEditType.Updating();
    }

    /**
     * Create an instance of {@link LogBookType.Flag.Choice }
     * 
     */
    public LogBookType.Flag.Choice createLogBookTypeFlagChoice() {
        return new LogBookType.Flag.Choice();
    }

    /**
     * Create an instance of {@link TGatheredVariable.BasicType.XByte.UIntX }
     * 
     */
    public TGatheredVariable.BasicType.XByte.UIntX createTGatheredVariableBasicTypeXByteUIntX() {
        return new TGatheredVariable.BasicType.XByte.UIntX();
    }

    /**
     * Create an instance of
     * {@link ProfinetType.ConfirmedMessages.SensorRx.Method }
     * 
     */
    public ProfinetType.ConfirmedMessages.SensorRx.Method createProfinetTypeConfirmedMessagesSensorRxMethod() {
        return new ProfinetType.ConfirmedMessages.SensorRx.Method();
    }

    /**
     * Create an instance of {@link TBaseStandardETEditElement.Conditions }
     * 
     */
    public TBaseStandardETEditElement.Conditions createTBaseStandardETEditElementConditions() {
        return new TBaseStandardETEditElement.Conditions();
    }

    /**
     * Create an instance of {@link TVisualization }
     * 
     */
    public TVisualization createTVisualization() {
        return new TVisualization();
    }

    /**
     * Create an instance of {@link TVariable.PreWriteAction }
     * 
     */
    public TVariable.PreWriteAction createTVariablePreWriteAction() {
        return new TVariable.PreWriteAction();
    }

    /**
     * Create an instance of {@link TProfibusConfigType }
     * 
     */
    public TProfibusConfigType createTProfibusConfigType() {
        return new TProfibusConfigType();
    }

    /**
     * Create an instance of {@link DeviceDependenciesType }
     * 
     */
    public DeviceDependenciesType createDeviceDependenciesType() {
        return new DeviceDependenciesType();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuType.TextView }
     * 
     */
    public StaticNavigationMenuType.TextView createStaticNavigationMenuTypeTextView() {
        return new StaticNavigationMenuType.TextView();
    }

    /**
     * Create an instance of {@link ResourceNodeType.ParamResourceMap.Param }
     * 
     */
    public ResourceNodeType.ParamResourceMap.Param createResourceNodeTypeParamResourceMapParam() {
        return new ResourceNodeType.ParamResourceMap.Param();
    }

    /**
     * Create an instance of {@link TCIDEventReference }
     * 
     */
    public TCIDEventReference createTCIDEventReference() {
        return new TCIDEventReference();
    }

    /**
     * Create an instance of
     * {@link TVID.UnitsAndFormats.Units.UnitSelector.DefaultUnit }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitSelector.DefaultUnit createTVIDUnitsAndFormatsUnitsUnitSelectorDefaultUnit() {
        return new TVID.UnitsAndFormats.Units.UnitSelector.DefaultUnit();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Formats.FormatRefList }
     * 
     */
    public TVID.UnitsAndFormats.Formats.FormatRefList createTVIDUnitsAndFormatsFormatsFormatRefList() {
        return new TVID.UnitsAndFormats.Formats.FormatRefList();
    }

    /**
     * Create an instance of {@link StandardsInfoType.FirmwareVersion }
     * 
     */
    public StandardsInfoType.FirmwareVersion createStandardsInfoTypeFirmwareVersion() {
        return new StandardsInfoType.FirmwareVersion();
    }

    /**
     * Create an instance of {@link StandardsInfoType }
     * 
     */
    public StandardsInfoType createStandardsInfoType() {
        return new StandardsInfoType();
    }

    /**
     * Create an instance of {@link TCID }
     * 
     */
    public TCID createTCID() {
        return new TCID();
    }

    /**
     * Create an instance of {@link TCID.BlockRefList }
     * 
     */
    public TCID.BlockRefList createTCIDBlockRefList() {
        return new TCID.BlockRefList();
    }

    /**
     * Create an instance of {@link EtherCATType.CofiMe }
     * 
     */
    public EtherCATType.CofiMe createEtherCATTypeCofiMe() {
        return new EtherCATType.CofiMe();
    }

    /**
     * Create an instance of {@link EtherCATType.PDO.SensorRx }
     * 
     */
    public EtherCATType.PDO.SensorRx createEtherCATTypePDOSensorRx() {
        return new EtherCATType.PDO.SensorRx();
    }

    /**
     * Create an instance of {@link TInterfaceConfigType }
     * 
     */
    public TInterfaceConfigType createTInterfaceConfigType() {
        return new TInterfaceConfigType();
    }

    /**
     * Create an instance of {@link Device.IFD.CIDReference }
     * 
     */
    public Device.IFD.CIDReference createDeviceIFDCIDReference() {
        return new Device.IFD.CIDReference();
    }

    /**
     * Create an instance of {@link TGatheredVariable.BasicType.XByte.Bool }
     * 
     */
    public TGatheredVariable.BasicType.XByte.Bool createTGatheredVariableBasicTypeXByteBool() {
        return new TGatheredVariable.BasicType.XByte.Bool();
    }

    /**
     * Create an instance of {@link TFunctionInterface }
     * 
     */
    public TFunctionInterface createTFunctionInterface() {
        return new TFunctionInterface();
    }

    /**
     * Create an instance of {@link TTextBlock }
     * 
     */
    public TTextBlock createTTextBlock() {
        // Also the value of the TextBlock element inside DevicePageType.Group.
        return new TTextBlock();
    }

    /**
     * Create an instance of {@link TPMD.SerialLink.Method }
     * 
     */
    public TPMD.SerialLink.Method createTPMDSerialLinkMethod() {
        return new TPMD.SerialLink.Method();
    }

    /**
     * Create an instance of {@link NavigationMenuType.LogBook }
     * 
     */
    public NavigationMenuType.LogBook createNavigationMenuTypeLogBook() {
        // The one-argument overload wraps this as LogBook within NavigationMenuType.
        return new NavigationMenuType.LogBook();
    }

    /**
     * Create an instance of {@link UnitBaseType }
     * 
     */
    public UnitBaseType createUnitBaseType() {
        return new UnitBaseType();
    }

    /**
     * Create an instance of {@link ResourceNodeType.ImageResource.Image }
     * 
     */
    public ResourceNodeType.ImageResource.Image createResourceNodeTypeImageResourceImage() {
        return new ResourceNodeType.ImageResource.Image();
    }

    /**
     * Create an instance of {@link TErrorLevelList }
     * 
     */
    public TErrorLevelList createTErrorLevelList() {
        return new TErrorLevelList();
    }

    /**
     * Create an instance of {@link TCID.ApplicationConstants }
     * 
     */
    public TCID.ApplicationConstants createTCIDApplicationConstants() {
        return new TCID.ApplicationConstants();
    }

    /**
     * Create an instance of {@link TVID.DeviceTrees.Tree }
     * 
     */
    public TVID.DeviceTrees.Tree createTVIDDeviceTreesTree() {
        return new TVID.DeviceTrees.Tree();
    }

    /**
     * Create an instance of {@link NavigationMenuType.TextEdit }
     * 
     */
    public NavigationMenuType.TextEdit createNavigationMenuTypeTextEdit() {
        // The one-argument overload wraps this as TextEdit within NavigationMenuType.
        return new NavigationMenuType.TextEdit();
    }

    /**
     * Create an instance of {@link NavigationMenuLVType.BoolEdit }
     * 
     */
    public NavigationMenuLVType.BoolEdit createNavigationMenuLVTypeBoolEdit() {
        return new NavigationMenuLVType.BoolEdit();
    }

    /**
     * Create an instance of {@link TVariable.LocalCondition }
     * 
     */
    public TVariable.LocalCondition createTVariableLocalCondition() {
        return new TVariable.LocalCondition();
    }

    /**
     * Create an instance of {@link TUDInt }
     * 
     */
    public TUDInt createTUDInt() {
        return new TUDInt();
    }

    /**
     * Create an instance of
     * {@link TVID.Actions.Action.ShowContextHelp }
     * 
     */
    public TVID.Actions.Action.ShowContextHelp createTVIDActionsActionShowContextHelp() {
        return new TVID.Actions.Action.ShowContextHelp();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.MethodLocations.BlockReference }
     * 
     */
    public ProcessorLocationType.MethodLocations.BlockReference createProcessorLocationTypeMethodLocationsBlockReference() {
        return new ProcessorLocationType.MethodLocations.BlockReference();
    }

    /**
     * Create an instance of {@link TVID.Branding.BrandInfo }
     * 
     */
    public TVID.Branding.BrandInfo createTVIDBrandingBrandInfo() {
        return new TVID.Branding.BrandInfo();
    }

    /**
     * Create an instance of {@link TPMD.SerialLink.Variable }
     * 
     */
    public TPMD.SerialLink.Variable createTPMDSerialLinkVariable() {
        return new TPMD.SerialLink.Variable();
    }

    /**
     * Create an instance of {@link TVID.Tool.Menu }
     * 
     */
    public TVID.Tool.Menu createTVIDToolMenu() {
        // The one-argument overload of this method wraps the result as the Menu element of
        // TVID.Tool.
        return new TVID.Tool.Menu();
    }

    /**
     * Create an instance of {@link StandardsInfoType.Variants.Variant }
     * 
     */
    public StandardsInfoType.Variants.Variant createStandardsInfoTypeVariantsVariant() {
        return new StandardsInfoType.Variants.Variant();
    }

    /**
     * Create an instance of {@link TVID.Diagnosis.Profile.LogItem }
     * 
     */
    public TVID.Diagnosis.Profile.LogItem createTVIDDiagnosisProfileLogItem() {
        return new TVID.Diagnosis.Profile.LogItem();
    }

    /**
     * Create an instance of {@link BoolEditType }
     * 
     */
    public BoolEditType createBoolEditType() {
        return new BoolEditType();
    }

    /**
     * Create an instance of {@link TAbstractMenuItem }
     * 
     */
    public TAbstractMenuItem createTAbstractMenuItem() {
        return new TAbstractMenuItem();
    }

    /**
     * Create an instance of {@link TVariable.PostReadAction }
     * 
     */
    public TVariable.PostReadAction createTVariablePostReadAction() {
        return new TVariable.PostReadAction();
    }

    /**
     * Create an instance of {@link RestoreConfigurationType.FileReference }
     * 
     */
    public RestoreConfigurationType.FileReference createRestoreConfigurationTypeFileReference() {
        return new RestoreConfigurationType.FileReference();
    }

    /**
     * Create an instance of {@link TProcessDataType }
     * 
     */
    public TProcessDataType createTProcessDataType() {
        return new TProcessDataType();
    }

    /**
     * Create an instance of {@link TETStandardControls.StaticText }
     * 
     */
    public TETStandardControls.StaticText createTETStandardControlsStaticText() {
        return new TETStandardControls.StaticText();
    }

    /**
     * Create an instance of {@link TVID.GroupFoldingBars }
     * 
     */
    public TVID.GroupFoldingBars createTVIDGroupFoldingBars() {
        return new TVID.GroupFoldingBars();
    }

    /**
     * Create an instance of {@link DevicePageType }
     * 
     */
    public DevicePageType createDevicePageType() {
        return new DevicePageType();
    }

    /**
     * Create an instance of {@link TMenuToggleItem }
     * 
     */
    public TMenuToggleItem createTMenuToggleItem() {
        // The TMenu wrapper further down has the same method name and takes one argument. Calling
        // it with no argument gives this bare TMenuToggleItem, which is not yet tied to ToggleItem
        // or RadioItem.
        return new TMenuToggleItem();
    }

    /**
     * Create an instance of {@link EtherCATType.PDO.SensorTx.Polling }
     * 
     */
    public EtherCATType.PDO.SensorTx.Polling createEtherCATTypePDOSensorTxPolling() {
        return new EtherCATType.PDO.SensorTx.Polling();
    }

    /**
     * Create an instance of {@link TVariable.WriteCondition }
     * 
     */
    public TVariable.WriteCondition createTVariableWriteCondition() {
        return new TVariable.WriteCondition();
    }

    /**
     * Create an instance of {@link TCIDStructureElement }
     * 
     */
    public TCIDStructureElement createTCIDStructureElement() {
        return new TCIDStructureElement();
    }

    /**
     * Create an instance of {@link UserETElementControlType }
     * 
     */
    public UserETElementControlType createUserETElementControlType() {
        return new UserETElementControlType();
    }

    /**
     * Create an instance of {@link TDCont }
     * 
     */
    public TDCont createTDCont() {
        return new TDCont();
    }

    /**
     * Create an instance of {@link TEnum16 }
     * 
     */
    public TEnum16 createTEnum16() {
        return new TEnum16();
    }

    /**
     * Create an instance of
     * {@link TGatheredVariable.BasicType.XByte.EnumRef }
     * 
     */
    public TGatheredVariable.BasicType.XByte.EnumRef createTGatheredVariableBasicTypeXByteEnumRef() {
        return new TGatheredVariable.BasicType.XByte.EnumRef();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Formats.CustomFormat }
     * 
     */
    public TVID.UnitsAndFormats.Formats.CustomFormat createTVIDUnitsAndFormatsFormatsCustomFormat() {
        return new TVID.UnitsAndFormats.Formats.CustomFormat();
    }

    /**
     * Create an instance of {@link CenterControlType.VVariableRef }
     * 
     */
    public CenterControlType.VVariableRef createCenterControlTypeVVariableRef() {
        return new CenterControlType.VVariableRef();
    }

    /**
     * Create an instance of {@link TGroup }
     * 
     */
    public TGroup createTGroup() {
        return new TGroup();
    }

    /**
     * Create an instance of {@link TVisualization.Object }
     * 
     */
    public TVisualization.Object createTVisualizationObject() {
        return new TVisualization.Object();
    }

    /**
     * Create an instance of {@link TVID.Tool.MenuItem }
     * 
     */
    public TVID.Tool.MenuItem createTVIDToolMenuItem() {
        // The one-argument overload wraps this TVID.Tool.MenuItem under the same "MenuItem" name
        // used for TMenuItem values elsewhere.
        return new TVID.Tool.MenuItem();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.MethodLocations }
     * 
     */
    public ProcessorLocationType.MethodLocations createProcessorLocationTypeMethodLocations() {
        return new ProcessorLocationType.MethodLocations();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Formats.HexFormat }
     * 
     */
    public TVID.UnitsAndFormats.Formats.HexFormat createTVIDUnitsAndFormatsFormatsHexFormat() {
        return new TVID.UnitsAndFormats.Formats.HexFormat();
    }

    /**
     * Create an instance of {@link ResourceNodeType }
     * 
     */
    public ResourceNodeType createResourceNodeType() {
        // Used as a scope for ten child elements. Only this scope uses the ResourceNodeType
        // QNames.
        return new ResourceNodeType();
    }

    /**
     * Create an instance of {@link TOPCUserLevel }
     * 
     */
    public TOPCUserLevel createTOPCUserLevel() {
        return new TOPCUserLevel();
    }

    /**
     * Create an instance of {@link LogBookType.Source.Choice }
     * 
     */
    public LogBookType.Source.Choice createLogBookTypeSourceChoice() {
        return new LogBookType.Source.Choice();
    }

    /**
     * Create an instance of {@link AttributePatternsType }
     * 
     */
    public AttributePatternsType createAttributePatternsType() {
        // Used as a scope for six child elements. Three of them carry TIncludeReference and the
        // others a list or a nested pattern class.
        return new AttributePatternsType();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.EventLocations.EventReference }
     * 
     */
    public ProcessorLocationType.EventLocations.EventReference createProcessorLocationTypeEventLocationsEventReference() {
        return new ProcessorLocationType.EventLocations.EventReference();
    }

    /**
     * Create an instance of {@link EditBlockType.TextElement }
     * 
     */
    public EditBlockType.TextElement createEditBlockTypeTextElement() {
        return new EditBlockType.TextElement();
    }

    /**
     * Create an instance of {@link THelpTree }
     * 
     */
    public THelpTree createTHelpTree() {
        return new THelpTree();
    }

    /**
     * Create an instance of {@link ProfibusType.Module.Out }
     * 
     */
    public ProfibusType.Module.Out createProfibusTypeModuleOut() {
        return new ProfibusType.Module.Out();
    }

    /**
     * Create an instance of {@link TETStandardControls.NumberArrayControl }
     * 
     */
    public TETStandardControls.NumberArrayControl createTETStandardControlsNumberArrayControl() {
        return new TETStandardControls.NumberArrayControl();
    }

    /**
     * Create an instance of {@link ProfinetType.ConfirmedMessages }
     * 
     */
    public ProfinetType.ConfirmedMessages createProfinetTypeConfirmedMessages() {
        return new ProfinetType.ConfirmedMessages();
    }

    /**
     * Create an instance of {@link TWizard.Entry.Param }
     * 
     */
    public TWizard.Entry.Param createTWizardEntryParam() {
        return new TWizard.Entry.Param();
    }

    /**
     * Create an instance of {@link ResourceNodeType.ParamResourceMap }
     * 
     */
    public ResourceNodeType.ParamResourceMap createResourceNodeTypeParamResourceMap() {
        // The one-argument overload wraps this as ParamResourceMap within ResourceNodeType.
        return new ResourceNodeType.ParamResourceMap();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuLVType.SignedEdit }
     * 
     */
    public StaticNavigationMenuLVType.SignedEdit createStaticNavigationMenuLVTypeSignedEdit() {
        return new StaticNavigationMenuLVType.SignedEdit();
    }

    /**
     * Create an instance of {@link StaticSiNavDRootType.UserEntries }
     * 
     */
    public StaticSiNavDRootType.UserEntries createStaticSiNavDRootTypeUserEntries() {
        return new StaticSiNavDRootType.UserEntries();
    }

    /**
     * Create an instance of {@link UserETElementActionType.Conditions }
     * 
     */
    public UserETElementActionType.Conditions createUserETElementActionTypeConditions() {
        return new UserETElementActionType.Conditions();
    }

    /**
     * Create an instance of {@link TVID.DevicePages }
     * 
     */
    public TVID.DevicePages createTVIDDevicePages() {
        return new TVID.DevicePages();
    }

    /**
     * Create an instance of {@link TCID.GlobalWriteCondition.UsedVariables }
     * 
     */
    public TCID.GlobalWriteCondition.UsedVariables createTCIDGlobalWriteConditionUsedVariables() {
        return new TCID.GlobalWriteCondition.UsedVariables();
    }

    /**
     * Create an instance of {@link SiNavDRootType.Languages }
     * 
     */
    public SiNavDRootType.Languages createSiNavDRootTypeLanguages() {
        return new SiNavDRootType.Languages();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Units.UnitRef }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitRef createTVIDUnitsAndFormatsUnitsUnitRef() {
        return new TVID.UnitsAndFormats.Units.UnitRef();
    }

    /**
     * Create an instance of {@link TBaseStandardETEditElement.GridBagLayout }
     * 
     */
    public TBaseStandardETEditElement.GridBagLayout createTBaseStandardETEditElementGridBagLayout() {
        return new TBaseStandardETEditElement.GridBagLayout();
    }

    /**
     * Create an instance of {@link TCIDGroupReference }
     * 
     */
    public TCIDGroupReference createTCIDGroupReference() {
        return new TCIDGroupReference();
    }

    /**
     * Create an instance of {@link TCID.NapiErrors }
     * 
     */
    public TCID.NapiErrors createTCIDNapiErrors() {
        return new TCID.NapiErrors();
    }

    /**
     * Create an instance of {@link TUDDIdent }
     * 
     */
    public TUDDIdent createTUDDIdent() {
        return new TUDDIdent();
    }

    /**
     * Create an instance of {@link TOPCItem }
     * 
     */
    public TOPCItem createTOPCItem() {
        return new TOPCItem();
    }

    /**
     * Create an instance of {@link KeyValueType }
     * 
     */
    public KeyValueType createKeyValueType() {
        return new KeyValueType();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.VariableLocations.VariableReference }
     * 
     */
    public ProcessorLocationType.VariableLocations.VariableReference createProcessorLocationTypeVariableLocationsVariableReference() {
        return new ProcessorLocationType.VariableLocations.VariableReference();
    }

    /**
     * Create an instance of {@link EthernetIPType.CIPObjectInstance.Variable }
     * 
     */
    public EthernetIPType.CIPObjectInstance.Variable createEthernetIPTypeCIPObjectInstanceVariable() {
        return new EthernetIPType.CIPObjectInstance.Variable();
    }

    /**
     * Create an instance of {@link TVID.Branding }
     * 
     */
    public TVID.Branding createTVIDBranding() {
        return new TVID.Branding();
    }

    /**
     * Create an instance of {@link TReal }
     * 
     */
    public TReal createTReal() {
        return new TReal();
    }

    /**
     * Create an instance of {@link TExtends }
     * 
     */
    public TExtends createTExtends() {
        return new TExtends();
    }

    /**
     * Create an instance of {@link TOPCLocale }
     * 
     */
    public TOPCLocale createTOPCLocale() {
        return new TOPCLocale();
    }

    /**
     * Create an instance of {@link TCID.NapiErrors.NapiError }
     * 
     */
    public TCID.NapiErrors.NapiError createTCIDNapiErrorsNapiError() {
        return new TCID.NapiErrors.NapiError();
    }

    /**
     * Create an instance of {@link TCIDAttributeReference }
     * 
     */
    public TCIDAttributeReference createTCIDAttributeReference() {
        return new TCIDAttributeReference();
    }

    /**
     * Create an instance of {@link TCID.GlobalCondition.UsedVariables }
     * 
     */
    public TCID.GlobalCondition.UsedVariables createTCIDGlobalConditionUsedVariables() {
        return new TCID.GlobalCondition.UsedVariables();
    }

    /**
     * Create an instance of {@link StructureNodeType }
     * 
     */
    public StructureNodeType createStructureNodeType() {
        // Used as a scope for six child elements whose QNames DeviceNodeType also uses.
        return new StructureNodeType();
    }

    /**
     * Create an instance of
     * {@link ToolActionsType.ToolAction.CIDVariable }
     * 
     */
    public ToolActionsType.ToolAction.CIDVariable createToolActionsTypeToolActionCIDVariable() {
        return new ToolActionsType.ToolAction.CIDVariable();
    }

    /**
     * Create an instance of {@link SiNavDRootType }
     * 
     */
    public SiNavDRootType createSiNavDRootType() {
        return new SiNavDRootType();
    }

    /**
     * Create an instance of {@link ProfinetType.EthernetSettings }
     * 
     */
    public ProfinetType.EthernetSettings createProfinetTypeEthernetSettings() {
        return new ProfinetType.EthernetSettings();
    }

    /**
     * Create an instance of {@link THelpType }
     * 
     */
    public THelpType createTHelpType() {
        return new THelpType();
    }

    /**
     * Create an instance of {@link TVID.Assistants.ParameterizationAssistant.Step }
     * 
     */
    public TVID.Assistants.ParameterizationAssistant.Step createTVIDAssistantsParameterizationAssistantStep() {
        return new TVID.Assistants.ParameterizationAssistant.Step();
    }

    /**
     * Create an instance of {@link TVariable.PreReadAction }
     * 
     */
    public TVariable.PreReadAction createTVariablePreReadAction() {
        return new TVariable.PreReadAction();
    }

    /**
     * Create an instance of {@link TPMD.Profibus2 }
     * 
     */
    public TPMD.Profibus2 createTPMDProfibus2() {
        return new TPMD.Profibus2();
    }

    /**
     * Create an instance of {@link NavigationMenuType }
     * 
     */
    public NavigationMenuType createNavigationMenuType() {
        // Used as a value and as a scope, which is what allows NavigationMenu elements to nest.
        return new NavigationMenuType();
    }

    /**
     * Create an instance of {@link TUserType.Array }
     * 
     */
    public TUserType.Array createTUserTypeArray() {
        return new TUserType.Array();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuLVType.EnumChoice }
     * 
     */
    public StaticNavigationMenuLVType.EnumChoice createStaticNavigationMenuLVTypeEnumChoice() {
        return new StaticNavigationMenuLVType.EnumChoice();
    }

    /**
     * Create an instance of {@link EthernetIPType.CIPObjectInstance }
     * 
     */
    public EthernetIPType.CIPObjectInstance createEthernetIPTypeCIPObjectInstance() {
        return new EthernetIPType.CIPObjectInstance();
    }

    /**
     * Create an instance of {@link TStruct }
     * 
     */
    public TStruct createTStruct() {
        return new TStruct();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Formats.FormatRef }
     * 
     */
    public TVID.UnitsAndFormats.Formats.FormatRef createTVIDUnitsAndFormatsFormatsFormatRef() {
        return new TVID.UnitsAndFormats.Formats.FormatRef();
    }

    /**
     * Create an instance of {@link TGroup.ItemRef }
     * 
     */
    public TGroup.ItemRef createTGroupItemRef() {
        return new TGroup.ItemRef();
    }

    /**
     * Create an instance of {@link TETStandardControls.ActionButton }
     * 
     */
    public TETStandardControls.ActionButton createTETStandardControlsActionButton() {
        return new TETStandardControls.ActionButton();
    }

    /**
     * Create an instance of {@link TIncludeReferenceList }
     * 
     */
    public TIncludeReferenceList createTIncludeReferenceList() {
        // The value behind every *RefList element here, in ResourceNodeType, StructureNodeType,
        // DeviceNodeType, TMenuItem, TMenu, TVID.Tool and AttributePatternsType. The object holds
        // no record of which list it is; that comes only from the wrapper it is placed in.
        return new TIncludeReferenceList();
    }

    /**
     * Create an instance of {@link TDeviceTree.DeviceNode }
     * 
     */
    public TDeviceTree.DeviceNode createTDeviceTreeDeviceNode() {
        return new TDeviceTree.DeviceNode();
    }

    /**
     * Create an instance of {@link TextEditType }
     * 
     */
    public TextEditType createTextEditType() {
        return new TextEditType();
    }

    /**
     * Create an instance of {@link TVID.AuxHelps }
     * 
     */
    public TVID.AuxHelps createTVIDAuxHelps() {
        return new TVID.AuxHelps();
    }

    /**
     * Create an instance of {@link TETStandardControls.ImageControl }
     * 
     */
    public TETStandardControls.ImageControl createTETStandardControlsImageControl() {
        return new TETStandardControls.ImageControl();
    }

    /**
     * Create an instance of {@link TExtends.RemoveElement }
     * 
     */
    public TExtends.RemoveElement createTExtendsRemoveElement() {
        return new TExtends.RemoveElement();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.MethodLocations.GroupReference }
     * 
     */
    public ProcessorLocationType.MethodLocations.GroupReference createProcessorLocationTypeMethodLocationsGroupReference() {
        return new ProcessorLocationType.MethodLocations.GroupReference();
    }

    /**
     * Create an instance of {@link TErrorSubSystem }
     * 
     */
    public TErrorSubSystem createTErrorSubSystem() {
        return new TErrorSubSystem();
    }

    /**
     * Create an instance of {@link TErrorOrigin }
     * 
     */
    public TErrorOrigin createTErrorOrigin() {
        return new TErrorOrigin();
    }

    /**
     * Create an instance of {@link DeviceNodeType.Conditions.ConditionRef }
     * 
     */
    public DeviceNodeType.Conditions.ConditionRef createDeviceNodeTypeConditionsConditionRef() {
        return new DeviceNodeType.Conditions.ConditionRef();
    }

    /**
     * Create an instance of {@link TBasicTypeIdent }
     * 
     */
    public TBasicTypeIdent createTBasicTypeIdent() {
        return new TBasicTypeIdent();
    }

    /**
     * Create an instance of {@link EtherCATType.CoE.ComplexObject }
     * 
     */
    public EtherCATType.CoE.ComplexObject createEtherCATTypeCoEComplexObject() {
        return new EtherCATType.CoE.ComplexObject();
    }

    /**
     * Create an instance of {@link ProfinetType.ConfirmedMessages.SensorTx }
     * 
     */
    public ProfinetType.ConfirmedMessages.SensorTx createProfinetTypeConfirmedMessagesSensorTx() {
        return new ProfinetType.ConfirmedMessages.SensorTx();
    }

    /**
     * Create an instance of {@link TXCont }
     * 
     */
    public TXCont createTXCont() {
        return new TXCont();
    }

    /**
     * Create an instance of {@link TUIntX }
     * 
     */
    public TUIntX createTUIntX() {
        return new TUIntX();
    }

    /**
     * Create an instance of {@link TVID.StatusBar }
     * 
     */
    public TVID.StatusBar createTVIDStatusBar() {
        return new TVID.StatusBar();
    }

    /**
     * Create an instance of {@link TUserLevel }
     * 
     */
    public TUserLevel createTUserLevel() {
        return new TUserLevel();
    }

    /**
     * Create an instance of {@link ProfibusType.Module.Parameters }
     * 
     */
    public ProfibusType.Module.Parameters createProfibusTypeModuleParameters() {
        return new ProfibusType.Module.Parameters();
    }

    /**
     * Create an instance of {@link TCID.GlobalCondition }
     * 
     */
    public TCID.GlobalCondition createTCIDGlobalCondition() {
        return new TCID.GlobalCondition();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats }
     * 
     */
    public TVID.UnitsAndFormats createTVIDUnitsAndFormats() {
        return new TVID.UnitsAndFormats();
    }

    /**
     * Create an instance of {@link TDWord }
     * 
     */
    public TDWord createTDWord() {
        return new TDWord();
    }

    /**
     * Create an instance of {@link TRefreshLink }
     * 
     */
    public TRefreshLink createTRefreshLink() {
        return new TRefreshLink();
    }

    /**
     * Create an instance of {@link IOLProcessDataRefType }
     * 
     */
    public IOLProcessDataRefType createIOLProcessDataRefType() {
        return new IOLProcessDataRefType();
    }

    /**
     * Create an instance of {@link TETStandardControls.MultilineEditField }
     * 
     */
    public TETStandardControls.MultilineEditField createTETStandardControlsMultilineEditField() {
        return new TETStandardControls.MultilineEditField();
    }

    /**
     * Create an instance of {@link TVID.Diagnosis.Profile }
     * 
     */
    public TVID.Diagnosis.Profile createTVIDDiagnosisProfile() {
        return new TVID.Diagnosis.Profile();
    }

    /**
     * Create an instance of {@link TOPCNamespace }
     * 
     */
    public TOPCNamespace createTOPCNamespace() {
        return new TOPCNamespace();
    }

    /**
     * Create an instance of {@link ProfinetType.Module.Parameters }
     * 
     */
    public ProfinetType.Module.Parameters createProfinetTypeModuleParameters() {
        return new ProfinetType.Module.Parameters();
    }

    /**
     * Create an instance of {@link DeviceNodeType }
     * 
     */
    public DeviceNodeType createDeviceNodeType() {
        // Used as a scope for six child elements whose QNames are the StructureNodeType ones.
        return new DeviceNodeType();
    }

    /**
     * Create an instance of {@link TBeanArguments.Parameter }
     * 
     */
    public TBeanArguments.Parameter createTBeanArgumentsParameter() {
        return new TBeanArguments.Parameter();
    }

    /**
     * Create an instance of {@link TBasicType.Gap }
     * 
     */
    public TBasicType.Gap createTBasicTypeGap() {
        return new TBasicType.Gap();
    }

    /**
     * Create an instance of {@link HardwareType.VirtualMemory }
     * 
     */
    public HardwareType.VirtualMemory createHardwareTypeVirtualMemory() {
        return new HardwareType.VirtualMemory();
    }

    /**
     * Create an instance of {@link IOLVariableRefType }
     * 
     */
    public IOLVariableRefType createIOLVariableRefType() {
        return new IOLVariableRefType();
    }

    /**
     * Create an instance of {@link IOLParameterPageDataRefType }
     * 
     */
    public IOLParameterPageDataRefType createIOLParameterPageDataRefType() {
        return new IOLParameterPageDataRefType();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Formats.AdjustableBaseFormat }
     * 
     */
    public TVID.UnitsAndFormats.Formats.AdjustableBaseFormat createTVIDUnitsAndFormatsFormatsAdjustableBaseFormat() {
        return new TVID.UnitsAndFormats.Formats.AdjustableBaseFormat();
    }

    /**
     * Create an instance of {@link TPhysUnitSel.Unit.SimpleConversion }
     * 
     */
    public TPhysUnitSel.Unit.SimpleConversion createTPhysUnitSelUnitSimpleConversion() {
        return new TPhysUnitSel.Unit.SimpleConversion();
    }

    /**
     * Create an instance of {@link TGatheredVariable.BasicType.XByte.IntX }
     * 
     */
    public TGatheredVariable.BasicType.XByte.IntX createTGatheredVariableBasicTypeXByteIntX() {
        return new TGatheredVariable.BasicType.XByte.IntX();
    }

    /**
     * Create an instance of {@link UserETElementType.Property }
     * 
     */
    public UserETElementType.Property createUserETElementTypeProperty() {
        return new UserETElementType.Property();
    }

    /**
     * Create an instance of {@link TVariable.WriteCondition.UsedVariables }
     * 
     */
    public TVariable.WriteCondition.UsedVariables createTVariableWriteConditionUsedVariables() {
        return new TVariable.WriteCondition.UsedVariables();
    }

    /**
     * Create an instance of {@link TETStandardControls.EthernetAddressControl }
     * 
     */
    public TETStandardControls.EthernetAddressControl createTETStandardControlsEthernetAddressControl() {
        return new TETStandardControls.EthernetAddressControl();
    }

    /**
     * Create an instance of {@link LivingValueTextType.Updating }
     * 
     */
    public LivingValueTextType.Updating createLivingValueTextTypeUpdating() {
        return new LivingValueTextType.Updating();
    }

    /**
     * Create an instance of {@link TVariable.RemoteFPGAAccess }
     * 
     */
    public TVariable.RemoteFPGAAccess createTVariableRemoteFPGAAccess() {
        return new TVariable.RemoteFPGAAccess();
    }

    /**
     * Create an instance of {@link ProfinetType.Device.Parameters }
     * 
     */
    public ProfinetType.Device.Parameters createProfinetTypeDeviceParameters() {
        return new ProfinetType.Device.Parameters();
    }

    /**
     * Create an instance of {@link TVID.StatusView }
     * 
     */
    public TVID.StatusView createTVIDStatusView() {
        return new TVID.StatusView();
    }

    /**
     * Create an instance of {@link ProcessorLocationType }
     * 
     */
    public ProcessorLocationType createProcessorLocationType() {
        return new ProcessorLocationType();
    }

    /**
     * Create an instance of {@link TVID.DeviceTrees.Tree.DeviceNode }
     * 
     */
    public TVID.DeviceTrees.Tree.DeviceNode createTVIDDeviceTreesTreeDeviceNode() {
        return new TVID.DeviceTrees.Tree.DeviceNode();
    }

    /**
     * Create an instance of {@link ResourceNodeType.ImageResource }
     * 
     */
    public ResourceNodeType.ImageResource createResourceNodeTypeImageResource() {
        // The one-argument overload wraps this as ImageResource within ResourceNodeType.
        return new ResourceNodeType.ImageResource();
    }

    /**
     * Create an instance of {@link Device }
     * 
     */
    public Device createDevice() {
        return new Device();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Formats }
     * 
     */
    public TVID.UnitsAndFormats.Formats createTVIDUnitsAndFormatsFormats() {
        return new TVID.UnitsAndFormats.Formats();
    }

    /**
     * Create an instance of {@link TExtends.SetAttribute }
     * 
     */
    public TExtends.SetAttribute createTExtendsSetAttribute() {
        return new TExtends.SetAttribute();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.VariableLocations.BlockReference }
     * 
     */
    public ProcessorLocationType.VariableLocations.BlockReference createProcessorLocationTypeVariableLocationsBlockReference() {
        return new ProcessorLocationType.VariableLocations.BlockReference();
    }

    /**
     * Create an instance of {@link TVarType }
     * 
     */
    public TVarType createTVarType() {
        return new TVarType();
    }

    /**
     * Create an instance of {@link TPMD.Profibus3 }
     * 
     */
    public TPMD.Profibus3 createTPMDProfibus3() {
        return new TPMD.Profibus3();
    }

    /**
     * Create an instance of {@link LivingValueTextType }
     * 
     */
    public LivingValueTextType createLivingValueTextType() {
        return new LivingValueTextType();
    }

    /**
     * Create an instance of {@link TOPCCompatibility }
     * 
     */
    public TOPCCompatibility createTOPCCompatibility() {
        return new TOPCCompatibility();
    }

    /**
     * Create an instance of {@link TVID.Actions }
     * 
     */
    public TVID.Actions createTVIDActions() {
        return new TVID.Actions();
    }

    /**
     * Create an instance of {@link TCIDReference }
     * 
     */
    public TCIDReference createTCIDReference() {
        return new TCIDReference();
    }

    /**
     * Create an instance of {@link TDeviceTree }
     * 
     */
    public TDeviceTree createTDeviceTree() {
        return new TDeviceTree();
    }

    /**
     * Create an instance of {@link StaticTextViewType }
     * 
     */
    public StaticTextViewType createStaticTextViewType() {
        return new StaticTextViewType();
    }

    /**
     * Create an instance of {@link TItemRefList }
     * 
     */
    public TItemRefList createTItemRefList() {
        return new TItemRefList();
    }

    /**
     * Create an instance of
     * {@link TVID.UnitsAndFormats.Units.UnitSelector.LinearUnit.UnitSystem }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitSelector.LinearUnit.UnitSystem createTVIDUnitsAndFormatsUnitsUnitSelectorLinearUnitUnitSystem() {
        return new TVID.UnitsAndFormats.Units.UnitSelector.LinearUnit.UnitSystem();
    }

    /**
     * Create an instance of
     * {@link TVID.Assistants.ParameterizationAssistant.Step.Buttons }
     * 
     */
    public TVID.Assistants.ParameterizationAssistant.Step.Buttons createTVIDAssistantsParameterizationAssistantStepButtons() {
        return new TVID.Assistants.ParameterizationAssistant.Step.Buttons();
    }

    /**
     * Create an instance of {@link TSCont }
     * 
     */
    public TSCont createTSCont() {
        return new TSCont();
    }

    /**
     * Create an instance of {@link TVID.Actions.Action.ExecuteActionBean }
     * 
     */
    public TVID.Actions.Action.ExecuteActionBean createTVIDActionsActionExecuteActionBean() {
        return new TVID.Actions.Action.ExecuteActionBean();
    }

    /**
     * Create an instance of {@link ResourceNodeType.TextResource }
     * 
     */
    public ResourceNodeType.TextResource createResourceNodeTypeTextResource() {
        // The one-argument overload wraps this as TextResource within ResourceNodeType.
        return new ResourceNodeType.TextResource();
    }

    /**
     * Create an instance of {@link TextResourceType }
     * 
     */
    public TextResourceType createTextResourceType() {
        return new TextResourceType();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Units.UnitRefList }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitRefList createTVIDUnitsAndFormatsUnitsUnitRefList() {
        return new TVID.UnitsAndFormats.Units.UnitRefList();
    }

    /**
     * Create an instance of {@link TExtends.RemoveInheritedItem }
     * 
     */
    public TExtends.RemoveInheritedItem createTExtendsRemoveInheritedItem() {
        return new TExtends.RemoveInheritedItem();
    }

    /**
     * Create an instance of {@link TextResourceType.Translation }
     * 
     */
    public TextResourceType.Translation createTextResourceTypeTranslation() {
        return new TextResourceType.Translation();
    }

    /**
     * Create an instance of {@link ConditionType }
     * 
     */
    public ConditionType createConditionType() {
        return new ConditionType();
    }

    /**
     * Create an instance of {@link TVID.AuxHelps.Help }
     * 
     */
    public TVID.AuxHelps.Help createTVIDAuxHelpsHelp() {
        return new TVID.AuxHelps.Help();
    }

    /**
     * Create an instance of {@link TEnumItem }
     * 
     */
    public TEnumItem createTEnumItem() {
        return new TEnumItem();
    }

    /**
     * Create an instance of {@link TControlGroupType }
     * 
     */
    public TControlGroupType createTControlGroupType() {
        return new TControlGroupType();
    }

    /**
     * Create an instance of {@link MeasValueListType }
     * 
     */
    public MeasValueListType createMeasValueListType() {
        // The value type for all four Meas list elements, in both SiNavDRootType.MeasPages and
        // NavigationMenuType.
        return new MeasValueListType();
    }

    /**
     * Create an instance of {@link ToolConditionsType.ToolCondition.UsedVariables }
     * 
     */
    public ToolConditionsType.ToolCondition.UsedVariables createToolConditionsTypeToolConditionUsedVariables() {
        return new ToolConditionsType.ToolCondition.UsedVariables();
    }

    /**
     * Create an instance of {@link TETStandardControls.LEDBitView }
     * 
     */
    public TETStandardControls.LEDBitView createTETStandardControlsLEDBitView() {
        return new TETStandardControls.LEDBitView();
    }

    /**
     * Create an instance of {@link StaticBoolEditType }
     * 
     */
    public StaticBoolEditType createStaticBoolEditType() {
        return new StaticBoolEditType();
    }

    /**
     * Create an instance of {@link ToolActionsType.ToolAction.Action }
     * 
     */
    public ToolActionsType.ToolAction.Action createToolActionsTypeToolActionAction() {
        return new ToolActionsType.ToolAction.Action();
    }

    /**
     * Create an instance of {@link TCont }
     * 
     */
    public TCont createTCont() {
        return new TCont();
    }

    /**
     * Create an instance of {@link TVariants.Variant }
     * 
     */
    public TVariants.Variant createTVariantsVariant() {
        return new TVariants.Variant();
    }

    /**
     * Create an instance of {@link TEnum8 }
     * 
     */
    public TEnum8 createTEnum8() {
        return new TEnum8();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuType.BoolEdit }
     * 
     */
    public StaticNavigationMenuType.BoolEdit createStaticNavigationMenuTypeBoolEdit() {
        return new StaticNavigationMenuType.BoolEdit();
    }

    /**
     * Create an instance of {@link EtherCATType.CoE.CommandObject }
     * 
     */
    public EtherCATType.CoE.CommandObject createEtherCATTypeCoECommandObject() {
        return new EtherCATType.CoE.CommandObject();
    }

    /**
     * Create an instance of {@link NavigationMenuType.NumberEdit }
     * 
     */
    public NavigationMenuType.NumberEdit createNavigationMenuTypeNumberEdit() {
        // The one-argument overload wraps this as NumberEdit within NavigationMenuType.
        return new NavigationMenuType.NumberEdit();
    }

    /**
     * Create an instance of {@link HelpType }
     * 
     */
    public HelpType createHelpType() {
        return new HelpType();
    }

    /**
     * Create an instance of {@link TOPCSettings.ArrayElement }
     * 
     */
    public TOPCSettings.ArrayElement createTOPCSettingsArrayElement() {
        return new TOPCSettings.ArrayElement();
    }

    /**
     * Create an instance of {@link VariableRefType }
     * 
     */
    public VariableRefType createVariableRefType() {
        return new VariableRefType();
    }

    /**
     * Create an instance of {@link NavigationMenuLVType.EnumChoice }
     * 
     */
    public NavigationMenuLVType.EnumChoice createNavigationMenuLVTypeEnumChoice() {
        return new NavigationMenuLVType.EnumChoice();
    }

    /**
     * Create an instance of {@link TVID.UnitsAndFormats.Units.CustomUnit }
     * 
     */
    public TVID.UnitsAndFormats.Units.CustomUnit createTVIDUnitsAndFormatsUnitsCustomUnit() {
        return new TVID.UnitsAndFormats.Units.CustomUnit();
    }

    /**
     * Create an instance of {@link TIOL }
     * 
     */
    public TIOL createTIOL() {
        return new TIOL();
    }

    /**
     * Create an instance of {@link TBeanArguments.Image }
     * 
     */
    public TBeanArguments.Image createTBeanArgumentsImage() {
        return new TBeanArguments.Image();
    }

    /**
     * Create an instance of {@link TETStandardControls.LargeOutputField }
     * 
     */
    public TETStandardControls.LargeOutputField createTETStandardControlsLargeOutputField() {
        return new TETStandardControls.LargeOutputField();
    }

    /**
     * Create an instance of {@link TPhysUnitSel.Unit.UserConversion }
     * 
     */
    public TPhysUnitSel.Unit.UserConversion createTPhysUnitSelUnitUserConversion() {
        return new TPhysUnitSel.Unit.UserConversion();
    }

    /**
     * Create an instance of {@link TETStandardControls.MethodButton }
     * 
     */
    public TETStandardControls.MethodButton createTETStandardControlsMethodButton() {
        return new TETStandardControls.MethodButton();
    }

    /**
     * Create an instance of {@link TCID.BlockRef }
     * 
     */
    public TCID.BlockRef createTCIDBlockRef() {
        return new TCID.BlockRef();
    }

    /**
     * Create an instance of {@link TRefreshLink.GroupLink }
     * 
     */
    public TRefreshLink.GroupLink createTRefreshLinkGroupLink() {
        return new TRefreshLink.GroupLink();
    }

    /**
     * Create an instance of {@link DevicePageType.Group.GroupInfo }
     * 
     */
    public DevicePageType.Group.GroupInfo createDevicePageTypeGroupGroupInfo() {
        // The one-argument overload wraps this as GroupInfo within DevicePageType.Group.
        return new DevicePageType.Group.GroupInfo();
    }

    /**
     * Create an instance of {@link TVID.Diagnosis }
     * 
     */
    public TVID.Diagnosis createTVIDDiagnosis() {
        return new TVID.Diagnosis();
    }

    /**
     * Create an instance of {@link TSPDUType.MethodItem }
     * 
     */
    public TSPDUType.MethodItem createTSPDUTypeMethodItem() {
        return new TSPDUType.MethodItem();
    }

    /**
     * Create an instance of {@link ToolActionsType.ToolAction.CIDEvent }
     * 
     */
    public ToolActionsType.ToolAction.CIDEvent createToolActionsTypeToolActionCIDEvent() {
        return new ToolActionsType.ToolAction.CIDEvent();
    }

    /**
     * Create an instance of {@link PageNodeType }
     * 
     */
    public PageNodeType createPageNodeType() {
        // The value for PageNode inside StructureNodeType only. Under DeviceNodeType the same
        // element binds to DeviceNodeType.PageNode.
        return new PageNodeType();
    }

    /**
     * Create an instance of {@link TETStandardControls.CheckBox }
     * 
     */
    public TETStandardControls.CheckBox createTETStandardControlsCheckBox() {
        return new TETStandardControls.CheckBox();
    }

    /**
     * Create an instance of {@link DevicePageType.Group.GroupInfo.GroupImage }
     * 
     */
    public DevicePageType.Group.GroupInfo.GroupImage createDevicePageTypeGroupGroupInfoGroupImage() {
        return new DevicePageType.Group.GroupInfo.GroupImage();
    }

    /**
     * Create an instance of {@link EditElementType }
     * 
     */
    public EditElementType createEditElementType() {
        return new EditElementType();
    }

    /**
     * Create an instance of {@link EtherCATType.CoE.Object }
     * 
     */
    public EtherCATType.CoE.Object createEtherCATTypeCoEObject() {
        return new EtherCATType.CoE.Object();
    }

    /**
     * Create an instance of {@link TErrorLevel }
     * 
     */
    public TErrorLevel createTErrorLevel() {
        return new TErrorLevel();
    }

    /**
     * Create an instance of {@link EtherCATType.CofiMe.SensorRx.Method }
     * 
     */
    public EtherCATType.CofiMe.SensorRx.Method createEtherCATTypeCofiMeSensorRxMethod() {
        return new EtherCATType.CofiMe.SensorRx.Method();
    }

    /**
     * Create an instance of {@link TUserEntry }
     * 
     */
    public TUserEntry createTUserEntry() {
        return new TUserEntry();
    }

    /**
     * Create an instance of {@link DevicePageType.GroupFoldingBar }
     * 
     */
    public DevicePageType.GroupFoldingBar createDevicePageTypeGroupFoldingBar() {
        return new DevicePageType.GroupFoldingBar();
    }

    /**
     * Create an instance of {@link TVariable }
     * 
     */
    public TVariable createTVariable() {
        return new TVariable();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.VariableLocations }
     * 
     */
    public ProcessorLocationType.VariableLocations createProcessorLocationTypeVariableLocations() {
        return new ProcessorLocationType.VariableLocations();
    }

    /**
     * Create an instance of {@link TInterfaceConfigType.UartConfig }
     * 
     */
    public TInterfaceConfigType.UartConfig createTInterfaceConfigTypeUartConfig() {
        return new TInterfaceConfigType.UartConfig();
    }

    /**
     * Create an instance of {@link TVID.DevicePages.DevicePage }
     * 
     */
    public TVID.DevicePages.DevicePage createTVIDDevicePagesDevicePage() {
        return new TVID.DevicePages.DevicePage();
    }

    /**
     * Create an instance of {@link TStructIdent }
     * 
     */
    public TStructIdent createTStructIdent() {
        return new TStructIdent();
    }

    /**
     * Create an instance of {@link TIncludeReference }
     * 
     */
    public TIncludeReference createTIncludeReference() {
        // The value behind every single *Ref element declared here. As with the list type, the
        // element name comes only from the wrapper method chosen.
        return new TIncludeReference();
    }

    /**
     * Create an instance of {@link TVID.LoggingGroups }
     * 
     */
    public TVID.LoggingGroups createTVIDLoggingGroups() {
        return new TVID.LoggingGroups();
    }

    /**
     * Create an instance of {@link TXByte }
     * 
     */
    public TXByte createTXByte() {
        return new TXByte();
    }

    /**
     * Create an instance of {@link EnumChoiceType.Choice }
     * 
     */
    public EnumChoiceType.Choice createEnumChoiceTypeChoice() {
        return new EnumChoiceType.Choice();
    }

    /**
     * Create an instance of {@link TVID.Resources }
     * 
     */
    public TVID.Resources createTVIDResources() {
        return new TVID.Resources();
    }

    /**
     * Create an instance of {@link TBaseStandardETEditElement }
     * 
     */
    public TBaseStandardETEditElement createTBaseStandardETEditElement() {
        return new TBaseStandardETEditElement();
    }

    /**
     * Create an instance of {@link TVID.LoggingGroups.LoggingGroup }
     * 
     */
    public TVID.LoggingGroups.LoggingGroup createTVIDLoggingGroupsLoggingGroup() {
        return new TVID.LoggingGroups.LoggingGroup();
    }

    /**
     * Create an instance of {@link TMenuItem }
     * 
     */
    public TMenuItem createTMenuItem() {
        // TMenuItem serves both as a value and as a scope, so elements built from it can contain
        // further MenuItem elements.
        return new TMenuItem();
    }

    /**
     * Create an instance of {@link EtherCATType.CofiMe.SensorRx }
     * 
     */
    public EtherCATType.CofiMe.SensorRx createEtherCATTypeCofiMeSensorRx() {
        return new EtherCATType.CofiMe.SensorRx();
    }

    /**
     * Create an instance of {@link TMenu }
     * 
     */
    public TMenu createTMenu() {
        // Used only as a scope by the wrappers here. Its children reuse the TMenuItem element
        // names.
        return new TMenu();
    }

    /**
     * Create an instance of {@link TCID.GlobalPrePostReadWriteAction.UsedVariables }
     * 
     */
    public TCID.GlobalPrePostReadWriteAction.UsedVariables createTCIDGlobalPrePostReadWriteActionUsedVariables() {
        return new TCID.GlobalPrePostReadWriteAction.UsedVariables();
    }

    /**
     * Create an instance of {@link TUserTypeRef }
     * 
     */
    public TUserTypeRef createTUserTypeRef() {
        return new TUserTypeRef();
    }

    /**
     * Create an instance of
     * {@link TVID.UnitsAndFormats.Units.UnitSystems.UnitSystem }
     * 
     */
    public TVID.UnitsAndFormats.Units.UnitSystems.UnitSystem createTVIDUnitsAndFormatsUnitsUnitSystemsUnitSystem() {
        return new TVID.UnitsAndFormats.Units.UnitSystems.UnitSystem();
    }

    /**
     * Create an instance of {@link ResourceNodeType.ParamResourceMap.Item }
     * 
     */
    public ResourceNodeType.ParamResourceMap.Item createResourceNodeTypeParamResourceMapItem() {
        return new ResourceNodeType.ParamResourceMap.Item();
    }

    /**
     * Create an instance of {@link TLCont }
     * 
     */
    public TLCont createTLCont() {
        return new TLCont();
    }

    /**
     * Create an instance of {@link TextResourceType.Text }
     * 
     */
    public TextResourceType.Text createTextResourceTypeText() {
        return new TextResourceType.Text();
    }

    /**
     * Create an instance of {@link TWizard.Entry.Prop }
     * 
     */
    public TWizard.Entry.Prop createTWizardEntryProp() {
        return new TWizard.Entry.Prop();
    }

    /**
     * Create an instance of {@link TCID.UserTypes.TypeDefinition }
     * 
     */
    public TCID.UserTypes.TypeDefinition createTCIDUserTypesTypeDefinition() {
        return new TCID.UserTypes.TypeDefinition();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuLVType.TextView }
     * 
     */
    public StaticNavigationMenuLVType.TextView createStaticNavigationMenuLVTypeTextView() {
        return new StaticNavigationMenuLVType.TextView();
    }

    /**
     * Create an instance of {@link TMethodProviding }
     * 
     */
    public TMethodProviding createTMethodProviding() {
        return new TMethodProviding();
    }

    /**
     * Create an instance of {@link TFoldableGroupType.ControlGroupDefinition }
     * 
     */
    public TFoldableGroupType.ControlGroupDefinition createTFoldableGroupTypeControlGroupDefinition() {
        return new TFoldableGroupType.ControlGroupDefinition();
    }

    /**
     * Create an instance of {@link ProfinetType.Device }
     * 
     */
    public ProfinetType.Device createProfinetTypeDevice() {
        return new ProfinetType.Device();
    }

    /**
     * Create an instance of {@link ToolActionsType.ToolAction }
     * 
     */
    public ToolActionsType.ToolAction createToolActionsTypeToolAction() {
        return new ToolActionsType.ToolAction();
    }

    /**
     * Create an instance of {@link TBaseStandardETEditElement.Updating }
     * 
     */
    public TBaseStandardETEditElement.Updating createTBaseStandardETEditElementUpdating() {
        return new TBaseStandardETEditElement.Updating();
    }

    /**
     * Create an instance of {@link TLReal }
     * 
     */
    public TLReal createTLReal() {
        return new TLReal();
    }

    /**
     * Create an instance of {@link TBlock.GroupRef }
     * 
     */
    public TBlock.GroupRef createTBlockGroupRef() {
        return new TBlock.GroupRef();
    }

    /**
     * Create an instance of {@link NavigationMenuLVType.MethodInvocation }
     * 
     */
    public NavigationMenuLVType.MethodInvocation createNavigationMenuLVTypeMethodInvocation() {
        return new NavigationMenuLVType.MethodInvocation();
    }

    /**
     * Create an instance of {@link TPMD.ChannelMapping.Variable }
     * 
     */
    public TPMD.ChannelMapping.Variable createTPMDChannelMappingVariable() {
        return new TPMD.ChannelMapping.Variable();
    }

    /**
     * Create an instance of {@link TPMD }
     * 
     */
    public TPMD createTPMD() {
        return new TPMD();
    }

    /**
     * Create an instance of {@link EditBlockType.LineBreak }
     * 
     */
    public EditBlockType.LineBreak createEditBlockTypeLineBreak() {
        return new EditBlockType.LineBreak();
    }

    /**
     * Create an instance of {@link StaticNumberEditType }
     * 
     */
    public StaticNumberEditType createStaticNumberEditType() {
        return new StaticNumberEditType();
    }

    /**
     * Create an instance of
     * {@link TVID.Assistants.ParameterizationAssistant.Buttons }
     * 
     */
    public TVID.Assistants.ParameterizationAssistant.Buttons createTVIDAssistantsParameterizationAssistantButtons() {
        return new TVID.Assistants.ParameterizationAssistant.Buttons();
    }

    /**
     * Create an instance of {@link DeviceNodeType.ProjectExtraPageNode }
     * 
     */
    public DeviceNodeType.ProjectExtraPageNode createDeviceNodeTypeProjectExtraPageNode() {
        return new DeviceNodeType.ProjectExtraPageNode();
    }

    /**
     * Create an instance of {@link TVID.SimpleUI.AlwaysOpenPages }
     * 
     */
    public TVID.SimpleUI.AlwaysOpenPages createTVIDSimpleUIAlwaysOpenPages() {
        return new TVID.SimpleUI.AlwaysOpenPages();
    }

    /**
     * Create an instance of {@link ToolConditionsType.ToolCondition }
     * 
     */
    public ToolConditionsType.ToolCondition createToolConditionsTypeToolCondition() {
        return new ToolConditionsType.ToolCondition();
    }

    /**
     * Create an instance of {@link TCompatibilityExpression.WildcardMatch }
     * 
     */
    public TCompatibilityExpression.WildcardMatch createTCompatibilityExpressionWildcardMatch() {
        return new TCompatibilityExpression.WildcardMatch();
    }

    /**
     * Create an instance of {@link TVID.DeviceTrees }
     * 
     */
    public TVID.DeviceTrees createTVIDDeviceTrees() {
        return new TVID.DeviceTrees();
    }

    /**
     * Create an instance of {@link UserETElementControlType.Conditions }
     * 
     */
    public UserETElementControlType.Conditions createUserETElementControlTypeConditions() {
        return new UserETElementControlType.Conditions();
    }

    /**
     * Create an instance of {@link ProcessorLocationType.EventLocations.BlockReference }
     * 
     */
    public ProcessorLocationType.EventLocations.BlockReference createProcessorLocationTypeEventLocationsBlockReference() {
        return new ProcessorLocationType.EventLocations.BlockReference();
    }

    /**
     * Create an instance of {@link TEvent }
     * 
     */
    public TEvent createTEvent() {
        return new TEvent();
    }

    /**
     * Create an instance of {@link TCompatibility }
     * 
     */
    public TCompatibility createTCompatibility() {
        // Used only as a scope by the wrappers here. Its four children all hold a
        // TCompatibilityExpression.
        return new TCompatibility();
    }

    /**
     * Create an instance of {@link EtherCATType }
     * 
     */
    public EtherCATType createEtherCATType() {
        return new EtherCATType();
    }

    /**
     * Create an instance of {@link NavigationMenuType.EnumChoice }
     * 
     */
    public NavigationMenuType.EnumChoice createNavigationMenuTypeEnumChoice() {
        // The one-argument overload wraps this as EnumChoice within NavigationMenuType.
        return new NavigationMenuType.EnumChoice();
    }

    /**
     * Create an instance of {@link TVariable.PostWriteAction }
     * 
     */
    public TVariable.PostWriteAction createTVariablePostWriteAction() {
        return new TVariable.PostWriteAction();
    }

    /**
     * Create an instance of {@link HardwareType }
     * 
     */
    public HardwareType createHardwareType() {
        return new HardwareType();
    }

    /**
     * Create an instance of {@link TComponentsRoot }
     * 
     */
    public TComponentsRoot createTComponentsRoot() {
        return new TComponentsRoot();
    }

    /**
     * Create an instance of {@link TPMD.AutoIdentDevice }
     * 
     */
    public TPMD.AutoIdentDevice createTPMDAutoIdentDevice() {
        return new TPMD.AutoIdentDevice();
    }

    /**
     * Create an instance of {@link TVID.Tool.ToolbarItem }
     * 
     */
    public TVID.Tool.ToolbarItem createTVIDToolToolbarItem() {
        // The one-argument overload wraps this as the ToolbarItem element of TVID.Tool.
        return new TVID.Tool.ToolbarItem();
    }

    /**
     * Create an instance of {@link DeviceDependenciesType.BasicDevice }
     * 
     */
    public DeviceDependenciesType.BasicDevice createDeviceDependenciesTypeBasicDevice() {
        return new DeviceDependenciesType.BasicDevice();
    }

    /**
     * Create an instance of {@link TEthernetChannelConfigType }
     * 
     */
    public TEthernetChannelConfigType createTEthernetChannelConfigType() {
        return new TEthernetChannelConfigType();
    }

    /**
     * Create an instance of {@link SiNavDRootType.Languages.Language }
     * 
     */
    public SiNavDRootType.Languages.Language createSiNavDRootTypeLanguagesLanguage() {
        return new SiNavDRootType.Languages.Language();
    }

    /**
     * Create an instance of {@link StandardsInfoType.SerialNumber }
     * 
     */
    public StandardsInfoType.SerialNumber createStandardsInfoTypeSerialNumber() {
        return new StandardsInfoType.SerialNumber();
    }

    /**
     * Create an instance of {@link EtherCATType.CoE.ComplexObject.SubObject }
     * 
     */
    public EtherCATType.CoE.ComplexObject.SubObject createEtherCATTypeCoEComplexObjectSubObject() {
        return new EtherCATType.CoE.ComplexObject.SubObject();
    }

    /**
     * Create an instance of {@link TDirectParameterPageDataType }
     * 
     */
    public TDirectParameterPageDataType createTDirectParameterPageDataType() {
        return new TDirectParameterPageDataType();
    }

    /**
     * Create an instance of {@link TSourceCode }
     * 
     */
    public TSourceCode createTSourceCode() {
        return new TSourceCode();
    }

    /**
     * Create an instance of {@link TGatheredVariable }
     * 
     */
    public TGatheredVariable createTGatheredVariable() {
        return new TGatheredVariable();
    }

    /**
     * Create an instance of {@link StaticNavigationMenuLVType.BoolEdit }
     * 
     */
    public StaticNavigationMenuLVType.BoolEdit createStaticNavigationMenuLVTypeBoolEdit() {
        return new StaticNavigationMenuLVType.BoolEdit();
    }

    /**
     * Create an instance of {@link EtherCATType.StandardsInfo }
     * 
     */
    public EtherCATType.StandardsInfo createEtherCATTypeStandardsInfo() {
        return new EtherCATType.StandardsInfo();
    }

    /**
     * Create an instance of {@link EtherCATType.PDO }
     * 
     */
    public EtherCATType.PDO createEtherCATTypePDO() {
        return new EtherCATType.PDO();
    }

    /**
     * Create an instance of {@link TBasicType }
     * 
     */
    public TBasicType createTBasicType() {
        return new TBasicType();
    }

    /**
     * Create an instance of {@link EditBlockType }
     * 
     */
    public EditBlockType createEditBlockType() {
        // Also the value of the EditBlock element inside DevicePageType.Group.
        return new EditBlockType();
    }

    /**
     * Create an instance of {@link TETStandardControls.EnumDropDownBox }
     * 
     */
    public TETStandardControls.EnumDropDownBox createTETStandardControlsEnumDropDownBox() {
        return new TETStandardControls.EnumDropDownBox();
    }

    /**
     * Create an instance of {@link StaticEnumChoiceType.Choice }
     * 
     */
    public StaticEnumChoiceType.Choice createStaticEnumChoiceTypeChoice() {
        return new StaticEnumChoiceType.Choice();
    }

    /**
     * Create an instance of {@link TVID.Languages.Language }
     * 
     */
    public TVID.Languages.Language createTVIDLanguagesLanguage() {
        return new TVID.Languages.Language();
    }

    /**
     * Create an instance of {@link TUserEntry.Param }
     * 
     */
    public TUserEntry.Param createTUserEntryParam() {
        return new TUserEntry.Param();
    }

    /**
     * Create an instance of {@link TUnusedX }
     * 
     */
    public TUnusedX createTUnusedX() {
        return new TUnusedX();
    }

    /**
     * Create an instance of {@link EnumChoiceType }
     * 
     */
    public EnumChoiceType createEnumChoiceType() {
        return new EnumChoiceType();
    }

    /**
     * Create an instance of {@link ProfinetType.Module.In }
     * 
     */
    public ProfinetType.Module.In createProfinetTypeModuleIn() {
        return new ProfinetType.Module.In();
    }

    /**
     * Create an instance of {@link THelpType.Book }
     * 
     */
    public THelpType.Book createTHelpTypeBook() {
        return new THelpType.Book();
    }

    /**
     * Create an instance of {@link SiNavDRootType.MeasPages }
     * 
     */
    public SiNavDRootType.MeasPages createSiNavDRootTypeMeasPages() {
        // This is the class used as scope by the four Meas wrappers, MeasBargraphsList,
        // MeasYTPlots, MeasValueList and Meas3BargraphsList.
        return new SiNavDRootType.MeasPages();
    }

    /**
     * Create an instance of {@link TNumericType }
     * 
     */
    public TNumericType createTNumericType() {
        return new TNumericType();
    }

    /**
     * Create an instance of {@link DevicePageType.Group }
     * 
     */
    public DevicePageType.Group createDevicePageTypeGroup() {
        // Used as the scope of four child elements: TextBlock, GroupInfo, Variants and EditBlock.
        return new DevicePageType.Group();
    }

    /**
     * Create an instance of {@link ToolActionsType.ToolAction.Variable }
     * 
     */
    public ToolActionsType.ToolAction.Variable createToolActionsTypeToolActionVariable() {
        return new ToolActionsType.ToolAction.Variable();
    }

    /**
     * Create an instance of {@link TCID.GlobalPrePostReadWriteAction }
     * 
     */
    public TCID.GlobalPrePostReadWriteAction createTCIDGlobalPrePostReadWriteAction() {
        return new TCID.GlobalPrePostReadWriteAction();
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "BeanResourceRefList", scope = ResourceNodeType.class)
    public JAXBElement<TIncludeReferenceList> createResourceNodeTypeBeanResourceRefList(TIncludeReferenceList value) {
        // The arguments after the QName are the declared type and the scope. The scope must be the
        // same class named in the annotation above, otherwise the wrapper will not correspond to
        // this declaration.
        return new JAXBElement<TIncludeReferenceList>(_ResourceNodeTypeBeanResourceRefList_QNAME,
                TIncludeReferenceList.class, ResourceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ResourceNodeRefList", scope = ResourceNodeType.class)
    public JAXBElement<TIncludeReferenceList> createResourceNodeTypeResourceNodeRefList(TIncludeReferenceList value) {
        // Same declared type and scope as the BeanResourceRefList wrapper; only the QName differs.
        // Pick this method when the list is meant as ResourceNodeRefList.
        return new JAXBElement<TIncludeReferenceList>(_ResourceNodeTypeResourceNodeRefList_QNAME,
                TIncludeReferenceList.class, ResourceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ResourceNodeType.ImageResource }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ImageResource", scope = ResourceNodeType.class)
    public JAXBElement<ResourceNodeType.ImageResource> createResourceNodeTypeImageResource(ResourceNodeType.ImageResource value) {
        // Wraps the nested ResourceNodeType.ImageResource class. The no-argument
        // createResourceNodeTypeImageResource() only builds the bare object; this overload gives
        // it its element name and scope.
        return new JAXBElement<ResourceNodeType.ImageResource>(_ResourceNodeTypeImageResource_QNAME,
                ResourceNodeType.ImageResource.class, ResourceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReference }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "BeanResourceRef", scope = ResourceNodeType.class)
    public JAXBElement<TIncludeReference> createResourceNodeTypeBeanResourceRef(TIncludeReference value) {
        // A TIncludeReference given here becomes a BeanResourceRef. The same object passed to the
        // ResourceNodeRef wrapper would be written as a ResourceNodeRef instead.
        return new JAXBElement<TIncludeReference>(_ResourceNodeTypeBeanResourceRef_QNAME, TIncludeReference.class,
                ResourceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ResourceNodeType.TextResource }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TextResource", scope = ResourceNodeType.class)
    public JAXBElement<ResourceNodeType.TextResource> createResourceNodeTypeTextResource(ResourceNodeType.TextResource value) {
        // Overload of the no-argument createResourceNodeTypeTextResource(). It adds the
        // TextResource name and the ResourceNodeType scope to a value built there.
        return new JAXBElement<ResourceNodeType.TextResource>(_ResourceNodeTypeTextResource_QNAME,
                ResourceNodeType.TextResource.class, ResourceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReference }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ResourceNodeRef", scope = ResourceNodeType.class)
    public JAXBElement<TIncludeReference> createResourceNodeTypeResourceNodeRef(TIncludeReference value) {
        // Counterpart of the BeanResourceRef wrapper, with the same value type and scope. The
        // QName is what makes the element a ResourceNodeRef.
        return new JAXBElement<TIncludeReference>(_ResourceNodeTypeResourceNodeRef_QNAME, TIncludeReference.class,
                ResourceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ResourceNodeType.BeanResource }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "BeanResource", scope = ResourceNodeType.class)
    public JAXBElement<ResourceNodeType.BeanResource> createResourceNodeTypeBeanResource(ResourceNodeType.BeanResource value) {
        // Overload of the no-argument createResourceNodeTypeBeanResource(). It wraps that object
        // as the BeanResource element of ResourceNodeType.
        return new JAXBElement<ResourceNodeType.BeanResource>(_ResourceNodeTypeBeanResource_QNAME,
                ResourceNodeType.BeanResource.class, ResourceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ResourceNodeType.ResourceSet }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ResourceSet", scope = ResourceNodeType.class)
    public JAXBElement<ResourceNodeType.ResourceSet> createResourceNodeTypeResourceSet(ResourceNodeType.ResourceSet value) {
        // Overload of the no-argument createResourceNodeTypeResourceSet(). It wraps that object as
        // the ResourceSet element of ResourceNodeType.
        return new JAXBElement<ResourceNodeType.ResourceSet>(_ResourceNodeTypeResourceSet_QNAME,
                ResourceNodeType.ResourceSet.class, ResourceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ResourceNodeType.ResourceNode }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ResourceNode", scope = ResourceNodeType.class)
    public JAXBElement<ResourceNodeType.ResourceNode> createResourceNodeTypeResourceNode(ResourceNodeType.ResourceNode value) {
        // Overload of the no-argument createResourceNodeTypeResourceNode(). It wraps that object
        // as the ResourceNode element of ResourceNodeType.
        return new JAXBElement<ResourceNodeType.ResourceNode>(_ResourceNodeTypeResourceNode_QNAME,
                ResourceNodeType.ResourceNode.class, ResourceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link ResourceNodeType.ParamResourceMap }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ParamResourceMap", scope = ResourceNodeType.class)
    public JAXBElement<ResourceNodeType.ParamResourceMap> createResourceNodeTypeParamResourceMap(ResourceNodeType.ParamResourceMap value) {
        // Overload of the no-argument createResourceNodeTypeParamResourceMap(). It wraps that
        // object as the ParamResourceMap element of ResourceNodeType.
        return new JAXBElement<ResourceNodeType.ParamResourceMap>(_ResourceNodeTypeParamResourceMap_QNAME,
                ResourceNodeType.ParamResourceMap.class, ResourceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link SimpleNodeType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SimpleNode", scope = StructureNodeType.class)
    public JAXBElement<SimpleNodeType> createStructureNodeTypeSimpleNode(SimpleNodeType value) {
        // In this scope SimpleNode binds to the top-level SimpleNodeType. The same name in
        // DeviceNodeType binds to DeviceNodeType.SimpleNode, so the class a reader gets depends on
        // the enclosing element.
        return new JAXBElement<SimpleNodeType>(_StructureNodeTypeSimpleNode_QNAME, SimpleNodeType.class,
                StructureNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link PageNodeType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PageNode", scope = StructureNodeType.class)
    public JAXBElement<PageNodeType> createStructureNodeTypePageNode(PageNodeType value) {
        // In this scope PageNode binds to PageNodeType. Under DeviceNodeType the same name binds
        // to DeviceNodeType.PageNode.
        return new JAXBElement<PageNodeType>(_StructureNodeTypePageNode_QNAME, PageNodeType.class,
                StructureNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PageNodeRefList", scope = StructureNodeType.class)
    public JAXBElement<TIncludeReferenceList> createStructureNodeTypePageNodeRefList(TIncludeReferenceList value) {
        // Uses the QName shared with DeviceNodeType. Only the scope argument ties this wrapper to
        // StructureNodeType.
        return new JAXBElement<TIncludeReferenceList>(_StructureNodeTypePageNodeRefList_QNAME,
                TIncludeReferenceList.class, StructureNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link StructureNodeType.SimpleNodeRef }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SimpleNodeRef", scope = StructureNodeType.class)
    public JAXBElement<StructureNodeType.SimpleNodeRef> createStructureNodeTypeSimpleNodeRef(StructureNodeType.SimpleNodeRef value) {
        // Overload of the no-argument createStructureNodeTypeSimpleNodeRef(). The QName is shared
        // with DeviceNodeType, so the scope argument decides which declaration this wrapper
        // matches.
        return new JAXBElement<StructureNodeType.SimpleNodeRef>(_StructureNodeTypeSimpleNodeRef_QNAME,
                StructureNodeType.SimpleNodeRef.class, StructureNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SimpleNodeRefList", scope = StructureNodeType.class)
    public JAXBElement<TIncludeReferenceList> createStructureNodeTypeSimpleNodeRefList(TIncludeReferenceList value) {
        // Uses the QName shared with DeviceNodeType's SimpleNodeRefList. Only the scope differs
        // between the two.
        return new JAXBElement<TIncludeReferenceList>(_StructureNodeTypeSimpleNodeRefList_QNAME,
                TIncludeReferenceList.class, StructureNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link StructureNodeType.PageNodeRef }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PageNodeRef", scope = StructureNodeType.class)
    public JAXBElement<StructureNodeType.PageNodeRef> createStructureNodeTypePageNodeRef(StructureNodeType.PageNodeRef value) {
        // Overload of the no-argument createStructureNodeTypePageNodeRef(). The QName is shared
        // with DeviceNodeType's PageNodeRef.
        return new JAXBElement<StructureNodeType.PageNodeRef>(_StructureNodeTypePageNodeRef_QNAME,
                StructureNodeType.PageNodeRef.class, StructureNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuItemRefList", scope = TMenuItem.class)
    public JAXBElement<TIncludeReferenceList> createTMenuItemMenuItemRefList(TIncludeReferenceList value) {
        // The MenuItemRefList QName is shared with TMenu and TVID.Tool. This version differs from
        // theirs only in the TMenuItem scope.
        return new JAXBElement<TIncludeReferenceList>(_TMenuItemMenuItemRefList_QNAME, TIncludeReferenceList.class,
                TMenuItem.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TMenuItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuItem", scope = TMenuItem.class)
    public JAXBElement<TMenuItem> createTMenuItemMenuItem(TMenuItem value) {
        // The declared type and the scope are both TMenuItem, so a MenuItem element may sit inside
        // another menu item and menus nest to any depth.
        return new JAXBElement<TMenuItem>(_TMenuItemMenuItem_QNAME, TMenuItem.class, TMenuItem.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReference }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuItemRef", scope = TMenuItem.class)
    public JAXBElement<TIncludeReference> createTMenuItemMenuItemRef(TIncludeReference value) {
        // A MenuItemRef inside a menu item. Same TIncludeReference value and QName as the TMenu
        // and TVID.Tool versions; only the scope differs.
        return new JAXBElement<TIncludeReference>(_TMenuItemMenuItemRef_QNAME, TIncludeReference.class,
                TMenuItem.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TMenuToggleItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ToggleItem", scope = TMenuItem.class)
    public JAXBElement<TMenuToggleItem> createTMenuItemToggleItem(TMenuToggleItem value) {
        // The same TMenuToggleItem class also backs RadioItem, so the caller decides the element
        // by picking this method or the RadioItem one.
        return new JAXBElement<TMenuToggleItem>(_TMenuItemToggleItem_QNAME, TMenuToggleItem.class,
                TMenuItem.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TSeparator }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Separator", scope = TMenuItem.class)
    public JAXBElement<TSeparator> createTMenuItemSeparator(TSeparator value) {
        // A Separator inside a menu item. The TMenu wrapper uses the same QName and value type
        // with a different scope.
        return new JAXBElement<TSeparator>(_TMenuItemSeparator_QNAME, TSeparator.class, TMenuItem.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TMenuToggleItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "RadioItem", scope = TMenuItem.class)
    public JAXBElement<TMenuToggleItem> createTMenuItemRadioItem(TMenuToggleItem value) {
        // The value type matches the ToggleItem wrapper. A TMenuToggleItem passed here is written
        // as a RadioItem purely because of the QName chosen.
        return new JAXBElement<TMenuToggleItem>(_TMenuItemRadioItem_QNAME, TMenuToggleItem.class,
                TMenuItem.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReference }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PatternGroupRef", scope = AttributePatternsType.class)
    public JAXBElement<TIncludeReference> createAttributePatternsTypePatternGroupRef(TIncludeReference value) {
        // Scoped to AttributePatternsType. The TIncludeReference value is indistinguishable from a
        // PatternRef except by this element name.
        return new JAXBElement<TIncludeReference>(_AttributePatternsTypePatternGroupRef_QNAME,
                TIncludeReference.class, AttributePatternsType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PatternGroupRefList", scope = AttributePatternsType.class)
    public JAXBElement<TIncludeReferenceList> createAttributePatternsTypePatternGroupRefList(TIncludeReferenceList value) {
        // Same value type as PatternRefList in the same scope; the QName marks it as a group list.
        return new JAXBElement<TIncludeReferenceList>(_AttributePatternsTypePatternGroupRefList_QNAME,
                TIncludeReferenceList.class, AttributePatternsType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReference }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PatternRef", scope = AttributePatternsType.class)
    public JAXBElement<TIncludeReference> createAttributePatternsTypePatternRef(TIncludeReference value) {
        // Same value type and scope as PatternGroupRef; the QName marks it as a single-pattern
        // reference.
        return new JAXBElement<TIncludeReference>(_AttributePatternsTypePatternRef_QNAME, TIncludeReference.class,
                AttributePatternsType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link AttributePatternsType.Pattern }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Pattern", scope = AttributePatternsType.class)
    public JAXBElement<AttributePatternsType.Pattern> createAttributePatternsTypePattern(AttributePatternsType.Pattern value) {
        // Overload of the no-argument createAttributePatternsTypePattern(). It wraps that object
        // as the Pattern element.
        return new JAXBElement<AttributePatternsType.Pattern>(_AttributePatternsTypePattern_QNAME,
                AttributePatternsType.Pattern.class, AttributePatternsType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link AttributePatternsType.PatternGroup }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PatternGroup", scope = AttributePatternsType.class)
    public JAXBElement<AttributePatternsType.PatternGroup> createAttributePatternsTypePatternGroup(AttributePatternsType.PatternGroup value) {
        // Overload of the no-argument createAttributePatternsTypePatternGroup(). It wraps that
        // object as the PatternGroup element.
        return new JAXBElement<AttributePatternsType.PatternGroup>(_AttributePatternsTypePatternGroup_QNAME,
                AttributePatternsType.PatternGroup.class, AttributePatternsType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PatternRefList", scope = AttributePatternsType.class)
    public JAXBElement<TIncludeReferenceList> createAttributePatternsTypePatternRefList(TIncludeReferenceList value) {
        // Counterpart of PatternGroupRefList, with the same value type and scope; only the QName
        // differs.
        return new JAXBElement<TIncludeReferenceList>(_AttributePatternsTypePatternRefList_QNAME,
                TIncludeReferenceList.class, AttributePatternsType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TMenuItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuItem", scope = TMenu.class)
    public JAXBElement<TMenuItem> createTMenuMenuItem(TMenuItem value) {
        // Reuses the MenuItem QName declared for TMenuItem, with TMenu as the scope. A top-level
        // menu item and a nested one are therefore written under the same name.
        return new JAXBElement<TMenuItem>(_TMenuItemMenuItem_QNAME, TMenuItem.class, TMenu.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuItemRefList", scope = TMenu.class)
    public JAXBElement<TIncludeReferenceList> createTMenuMenuItemRefList(TIncludeReferenceList value) {
        // Reuses the MenuItemRefList QName from TMenuItem with TMenu as the scope.
        return new JAXBElement<TIncludeReferenceList>(_TMenuItemMenuItemRefList_QNAME, TIncludeReferenceList.class,
                TMenu.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReference }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuItemRef", scope = TMenu.class)
    public JAXBElement<TIncludeReference> createTMenuMenuItemRef(TIncludeReference value) {
        // Reuses the MenuItemRef QName from TMenuItem with TMenu as the scope.
        return new JAXBElement<TIncludeReference>(_TMenuItemMenuItemRef_QNAME, TIncludeReference.class,
                TMenu.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TMenuToggleItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ToggleItem", scope = TMenu.class)
    public JAXBElement<TMenuToggleItem> createTMenuToggleItem(TMenuToggleItem value) {
        // This shares its name with the no-argument createTMenuToggleItem() factory, and only the
        // parameter list separates the two. The no-argument one returns a bare TMenuToggleItem.
        // This one wraps a value as the ToggleItem element scoped to TMenu, which the bare object
        // cannot express on its own.
        return new JAXBElement<TMenuToggleItem>(_TMenuItemToggleItem_QNAME, TMenuToggleItem.class,
                TMenu.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TSeparator }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Separator", scope = TMenu.class)
    public JAXBElement<TSeparator> createTMenuSeparator(TSeparator value) {
        // Reuses the Separator QName from TMenuItem with TMenu as the scope.
        return new JAXBElement<TSeparator>(_TMenuItemSeparator_QNAME, TSeparator.class, TMenu.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TMenuToggleItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "RadioItem", scope = TMenu.class)
    public JAXBElement<TMenuToggleItem> createTMenuRadioItem(TMenuToggleItem value) {
        // Reuses the RadioItem QName from TMenuItem with TMenu as the scope. The value type
        // matches the ToggleItem wrapper, so the chosen method alone decides the element.
        return new JAXBElement<TMenuToggleItem>(_TMenuItemRadioItem_QNAME, TMenuToggleItem.class,
                TMenu.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TCompatibilityExpression }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SerialNumber", scope = TCompatibility.class)
    public JAXBElement<TCompatibilityExpression> createTCompatibilitySerialNumber(TCompatibilityExpression value) {
        // One of four TCompatibility wrappers with identical declared type and scope. The caller's
        // choice of method is the only thing that records this expression as a serial-number
        // constraint.
        return new JAXBElement<TCompatibilityExpression>(_TCompatibilitySerialNumber_QNAME,
                TCompatibilityExpression.class, TCompatibility.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TCompatibilityExpression }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DeviceIdentName", scope = TCompatibility.class)
    public JAXBElement<TCompatibilityExpression> createTCompatibilityDeviceIdentName(TCompatibilityExpression value) {
        // Same declared type and scope as the other TCompatibility wrappers. The QName records
        // this expression as applying to DeviceIdentName.
        return new JAXBElement<TCompatibilityExpression>(_TCompatibilityDeviceIdentName_QNAME,
                TCompatibilityExpression.class, TCompatibility.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TCompatibilityExpression }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DeviceIdentVersion", scope = TCompatibility.class)
    public JAXBElement<TCompatibilityExpression> createTCompatibilityDeviceIdentVersion(TCompatibilityExpression value) {
        // Same declared type and scope as the other TCompatibility wrappers. The QName records
        // this expression as applying to DeviceIdentVersion.
        return new JAXBElement<TCompatibilityExpression>(_TCompatibilityDeviceIdentVersion_QNAME,
                TCompatibilityExpression.class, TCompatibility.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TCompatibilityExpression }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "FirmwareVersion", scope = TCompatibility.class)
    public JAXBElement<TCompatibilityExpression> createTCompatibilityFirmwareVersion(TCompatibilityExpression value) {
        // Same declared type and scope as the other TCompatibility wrappers. The QName records
        // this expression as applying to FirmwareVersion.
        return new JAXBElement<TCompatibilityExpression>(_TCompatibilityFirmwareVersion_QNAME,
                TCompatibilityExpression.class, TCompatibility.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link MeasValueListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MeasBargraphsList", scope = SiNavDRootType.MeasPages.class)
    public JAXBElement<MeasValueListType> createSiNavDRootTypeMeasPagesMeasBargraphsList(MeasValueListType value) {
        // Scoped to SiNavDRootType.MeasPages, not StaticSiNavDRootType.MeasPages. The same QName
        // is reused by the NavigationMenuType version further down.
        return new JAXBElement<MeasValueListType>(_SiNavDRootTypeMeasPagesMeasBargraphsList_QNAME,
                MeasValueListType.class, SiNavDRootType.MeasPages.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link MeasValueListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MeasYTPlots", scope = SiNavDRootType.MeasPages.class)
    public JAXBElement<MeasValueListType> createSiNavDRootTypeMeasPagesMeasYTPlots(MeasValueListType value) {
        // All four Meas wrappers in this scope take a MeasValueListType; this one writes it as
        // MeasYTPlots.
        return new JAXBElement<MeasValueListType>(_SiNavDRootTypeMeasPagesMeasYTPlots_QNAME,
                MeasValueListType.class, SiNavDRootType.MeasPages.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link MeasValueListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MeasValueList", scope = SiNavDRootType.MeasPages.class)
    public JAXBElement<MeasValueListType> createSiNavDRootTypeMeasPagesMeasValueList(MeasValueListType value) {
        // Writes a MeasValueListType as MeasValueList within SiNavDRootType.MeasPages.
        return new JAXBElement<MeasValueListType>(_SiNavDRootTypeMeasPagesMeasValueList_QNAME,
                MeasValueListType.class, SiNavDRootType.MeasPages.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link MeasValueListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Meas3BargraphsList", scope = SiNavDRootType.MeasPages.class)
    public JAXBElement<MeasValueListType> createSiNavDRootTypeMeasPagesMeas3BargraphsList(MeasValueListType value) {
        // Writes a MeasValueListType as Meas3BargraphsList within SiNavDRootType.MeasPages.
        return new JAXBElement<MeasValueListType>(_SiNavDRootTypeMeasPagesMeas3BargraphsList_QNAME,
                MeasValueListType.class, SiNavDRootType.MeasPages.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TVID.Tool.Menu }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Menu", scope = TVID.Tool.class)
    public JAXBElement<TVID.Tool.Menu> createTVIDToolMenu(TVID.Tool.Menu value) {
        // Overload of the no-argument createTVIDToolMenu(). Its value class is TVID.Tool.Menu,
        // which is unrelated to the TMenu scope used by other menu wrappers here.
        return new JAXBElement<TVID.Tool.Menu>(_TVIDToolMenu_QNAME, TVID.Tool.Menu.class, TVID.Tool.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ToolbarItemRefList", scope = TVID.Tool.class)
    public JAXBElement<TIncludeReferenceList> createTVIDToolToolbarItemRefList(TIncludeReferenceList value) {
        // Scoped to TVID.Tool and built from its own QName, unlike the MenuItem* wrappers of this
        // scope.
        return new JAXBElement<TIncludeReferenceList>(_TVIDToolToolbarItemRefList_QNAME,
                TIncludeReferenceList.class, TVID.Tool.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TVID.Tool.MenuItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuItem", scope = TVID.Tool.class)
    public JAXBElement<TVID.Tool.MenuItem> createTVIDToolMenuItem(TVID.Tool.MenuItem value) {
        // Reuses the MenuItem QName declared for TMenuItem but gives TVID.Tool.MenuItem as the
        // declared type and TVID.Tool as the scope. Inside a tool the same element name therefore
        // binds to a different class than inside a menu or a menu item.
        return new JAXBElement<TVID.Tool.MenuItem>(_TMenuItemMenuItem_QNAME, TVID.Tool.MenuItem.class,
                TVID.Tool.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuItemRefList", scope = TVID.Tool.class)
    public JAXBElement<TIncludeReferenceList> createTVIDToolMenuItemRefList(TIncludeReferenceList value) {
        // Reuses the TMenuItem QName for MenuItemRefList, with TVID.Tool as the scope.
        return new JAXBElement<TIncludeReferenceList>(_TMenuItemMenuItemRefList_QNAME,
                TIncludeReferenceList.class, TVID.Tool.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReference }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ToolbarItemRef", scope = TVID.Tool.class)
    public JAXBElement<TIncludeReference> createTVIDToolToolbarItemRef(TIncludeReference value) {
        // A TIncludeReference written as ToolbarItemRef within TVID.Tool. The MenuRef and
        // MenuItemRef wrappers of the same scope take the same value type.
        return new JAXBElement<TIncludeReference>(_TVIDToolToolbarItemRef_QNAME, TIncludeReference.class,
                TVID.Tool.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReference }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuRef", scope = TVID.Tool.class)
    public JAXBElement<TIncludeReference> createTVIDToolMenuRef(TIncludeReference value) {
        // A TIncludeReference written as MenuRef within TVID.Tool.
        return new JAXBElement<TIncludeReference>(_TVIDToolMenuRef_QNAME, TIncludeReference.class,
                TVID.Tool.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReference }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuItemRef", scope = TVID.Tool.class)
    public JAXBElement<TIncludeReference> createTVIDToolMenuItemRef(TIncludeReference value) {
        // Reuses the TMenuItem MenuItemRef QName, with TVID.Tool as the scope.
        return new JAXBElement<TIncludeReference>(_TMenuItemMenuItemRef_QNAME, TIncludeReference.class,
                TVID.Tool.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TVID.Tool.ToolbarItem }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ToolbarItem", scope = TVID.Tool.class)
    public JAXBElement<TVID.Tool.ToolbarItem> createTVIDToolToolbarItem(TVID.Tool.ToolbarItem value) {
        // Overload of the no-argument createTVIDToolToolbarItem(). It wraps that object as the
        // ToolbarItem element of TVID.Tool.
        return new JAXBElement<TVID.Tool.ToolbarItem>(_TVIDToolToolbarItem_QNAME, TVID.Tool.ToolbarItem.class,
                TVID.Tool.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MenuRefList", scope = TVID.Tool.class)
    public JAXBElement<TIncludeReferenceList> createTVIDToolMenuRefList(TIncludeReferenceList value) {
        // A TIncludeReferenceList written as MenuRefList within TVID.Tool.
        return new JAXBElement<TIncludeReferenceList>(_TVIDToolMenuRefList_QNAME, TIncludeReferenceList.class,
                TVID.Tool.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.TextEdit }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TextEdit", scope = NavigationMenuType.class)
    public JAXBElement<NavigationMenuType.TextEdit> createNavigationMenuTypeTextEdit(NavigationMenuType.TextEdit value) {
        // Overload of the no-argument createNavigationMenuTypeTextEdit(). It wraps that object as
        // the TextEdit element of NavigationMenuType.
        return new JAXBElement<NavigationMenuType.TextEdit>(_NavigationMenuTypeTextEdit_QNAME,
                NavigationMenuType.TextEdit.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link NavigationMenuLVType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "NavigationMenuLV", scope = NavigationMenuType.class)
    public JAXBElement<NavigationMenuLVType> createNavigationMenuTypeNavigationMenuLV(NavigationMenuLVType value) {
        // Places a NavigationMenuLVType inside a NavigationMenuType under the name
        // NavigationMenuLV.
        return new JAXBElement<NavigationMenuLVType>(_NavigationMenuTypeNavigationMenuLV_QNAME,
                NavigationMenuLVType.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.MethodInvocation }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MethodInvocation", scope = NavigationMenuType.class)
    public JAXBElement<NavigationMenuType.MethodInvocation> createNavigationMenuTypeMethodInvocation(NavigationMenuType.MethodInvocation value) {
        // Overload of the no-argument createNavigationMenuTypeMethodInvocation(). It wraps that
        // object as the MethodInvocation element of NavigationMenuType.
        return new JAXBElement<NavigationMenuType.MethodInvocation>(_NavigationMenuTypeMethodInvocation_QNAME,
                NavigationMenuType.MethodInvocation.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.BoolEdit }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "BoolEdit", scope = NavigationMenuType.class)
    public JAXBElement<NavigationMenuType.BoolEdit> createNavigationMenuTypeBoolEdit(NavigationMenuType.BoolEdit value) {
        // Overload of the no-argument createNavigationMenuTypeBoolEdit(). It wraps that object as
        // the BoolEdit element of NavigationMenuType.
        return new JAXBElement<NavigationMenuType.BoolEdit>(_NavigationMenuTypeBoolEdit_QNAME,
                NavigationMenuType.BoolEdit.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link MeasValueListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MeasYTPlots", scope = NavigationMenuType.class)
    public JAXBElement<MeasValueListType> createNavigationMenuTypeMeasYTPlots(MeasValueListType value) {
        // Uses the QName constant named after SiNavDRootType.MeasPages but scopes the element to
        // NavigationMenuType. Renaming that constant changes both.
        return new JAXBElement<MeasValueListType>(_SiNavDRootTypeMeasPagesMeasYTPlots_QNAME,
                MeasValueListType.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link NavigationMenuType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "NavigationMenu", scope = NavigationMenuType.class)
    public JAXBElement<NavigationMenuType> createNavigationMenuTypeNavigationMenu(NavigationMenuType value) {
        // The declared type and the scope are both NavigationMenuType, so a NavigationMenu may
        // contain further NavigationMenu elements and form a tree.
        return new JAXBElement<NavigationMenuType>(_NavigationMenuTypeNavigationMenu_QNAME,
                NavigationMenuType.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link MeasValueListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MeasValueList", scope = NavigationMenuType.class)
    public JAXBElement<MeasValueListType> createNavigationMenuTypeMeasValueList(MeasValueListType value) {
        // Uses the MeasValueList QName from SiNavDRootType.MeasPages with NavigationMenuType as
        // the scope.
        return new JAXBElement<MeasValueListType>(_SiNavDRootTypeMeasPagesMeasValueList_QNAME,
                MeasValueListType.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.LogBook }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "LogBook", scope = NavigationMenuType.class)
    public JAXBElement<NavigationMenuType.LogBook> createNavigationMenuTypeLogBook(NavigationMenuType.LogBook value) {
        // Overload of the no-argument createNavigationMenuTypeLogBook(). It wraps that object as
        // the LogBook element of NavigationMenuType.
        return new JAXBElement<NavigationMenuType.LogBook>(_NavigationMenuTypeLogBook_QNAME,
                NavigationMenuType.LogBook.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link OperationControlType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "OperationControl", scope = NavigationMenuType.class)
    public JAXBElement<OperationControlType> createNavigationMenuTypeOperationControl(OperationControlType value) {
        // Places an OperationControlType inside a NavigationMenuType.
        return new JAXBElement<OperationControlType>(_NavigationMenuTypeOperationControl_QNAME,
                OperationControlType.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link CenterControlType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "CenterControl", scope = NavigationMenuType.class)
    public JAXBElement<CenterControlType> createNavigationMenuTypeCenterControl(CenterControlType value) {
        // Places a CenterControlType inside a NavigationMenuType.
        return new JAXBElement<CenterControlType>(_NavigationMenuTypeCenterControl_QNAME,
                CenterControlType.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link MeasValueListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Meas3BargraphsList", scope = NavigationMenuType.class)
    public JAXBElement<MeasValueListType> createNavigationMenuTypeMeas3BargraphsList(MeasValueListType value) {
        // Uses the Meas3BargraphsList QName from SiNavDRootType.MeasPages with NavigationMenuType
        // as the scope.
        return new JAXBElement<MeasValueListType>(_SiNavDRootTypeMeasPagesMeas3BargraphsList_QNAME,
                MeasValueListType.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.NumberEdit }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "NumberEdit", scope = NavigationMenuType.class)
    public JAXBElement<NavigationMenuType.NumberEdit> createNavigationMenuTypeNumberEdit(NavigationMenuType.NumberEdit value) {
        // Overload of the no-argument createNavigationMenuTypeNumberEdit(). It wraps that object
        // as the NumberEdit element of NavigationMenuType.
        return new JAXBElement<NavigationMenuType.NumberEdit>(_NavigationMenuTypeNumberEdit_QNAME,
                NavigationMenuType.NumberEdit.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link MeasValueListType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "MeasBargraphsList", scope = NavigationMenuType.class)
    public JAXBElement<MeasValueListType> createNavigationMenuTypeMeasBargraphsList(MeasValueListType value) {
        // Uses the MeasBargraphsList QName from SiNavDRootType.MeasPages with NavigationMenuType
        // as the scope.
        return new JAXBElement<MeasValueListType>(_SiNavDRootTypeMeasPagesMeasBargraphsList_QNAME,
                MeasValueListType.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.EnumChoice }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "EnumChoice", scope = NavigationMenuType.class)
    public JAXBElement<NavigationMenuType.EnumChoice> createNavigationMenuTypeEnumChoice(NavigationMenuType.EnumChoice value) {
        // Overload of the no-argument createNavigationMenuTypeEnumChoice(). It wraps that object
        // as the EnumChoice element of NavigationMenuType.
        return new JAXBElement<NavigationMenuType.EnumChoice>(_NavigationMenuTypeEnumChoice_QNAME,
                NavigationMenuType.EnumChoice.class, NavigationMenuType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TTextBlock }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "TextBlock", scope = DevicePageType.Group.class)
    public JAXBElement<TTextBlock> createDevicePageTypeGroupTextBlock(TTextBlock value) {
        // Places a TTextBlock inside DevicePageType.Group.
        return new JAXBElement<TTextBlock>(_DevicePageTypeGroupTextBlock_QNAME, TTextBlock.class,
                DevicePageType.Group.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link DevicePageType.Group.GroupInfo }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "GroupInfo", scope = DevicePageType.Group.class)
    public JAXBElement<DevicePageType.Group.GroupInfo> createDevicePageTypeGroupGroupInfo(DevicePageType.Group.GroupInfo value) {
        // Overload of the no-argument createDevicePageTypeGroupGroupInfo(). It wraps that object
        // as the GroupInfo element of DevicePageType.Group.
        return new JAXBElement<DevicePageType.Group.GroupInfo>(_DevicePageTypeGroupGroupInfo_QNAME,
                DevicePageType.Group.GroupInfo.class, DevicePageType.Group.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TVariants }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Variants", scope = DevicePageType.Group.class)
    public JAXBElement<TVariants> createDevicePageTypeGroupVariants(TVariants value) {
        // Places a TVariants inside DevicePageType.Group.
        return new JAXBElement<TVariants>(_DevicePageTypeGroupVariants_QNAME, TVariants.class,
                DevicePageType.Group.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link EditBlockType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "EditBlock", scope = DevicePageType.Group.class)
    public JAXBElement<EditBlockType> createDevicePageTypeGroupEditBlock(EditBlockType value) {
        // Places an EditBlockType inside DevicePageType.Group.
        return new JAXBElement<EditBlockType>(_DevicePageTypeGroupEditBlock_QNAME, EditBlockType.class,
                DevicePageType.Group.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link DeviceNodeType.SimpleNode }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SimpleNode", scope = DeviceNodeType.class)
    public JAXBElement<DeviceNodeType.SimpleNode> createDeviceNodeTypeSimpleNode(DeviceNodeType.SimpleNode value) {
        // Same QName as StructureNodeType's SimpleNode, but here the value is
        // DeviceNodeType.SimpleNode. The scope argument is what keeps the two bindings apart. This
        // is also the overload of the no-argument createDeviceNodeTypeSimpleNode().
        return new JAXBElement<DeviceNodeType.SimpleNode>(_StructureNodeTypeSimpleNode_QNAME,
                DeviceNodeType.SimpleNode.class, DeviceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link DeviceNodeType.PageNode }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PageNode", scope = DeviceNodeType.class)
    public JAXBElement<DeviceNodeType.PageNode> createDeviceNodeTypePageNode(DeviceNodeType.PageNode value) {
        // Same QName as StructureNodeType's PageNode, with DeviceNodeType.PageNode as the value.
        // It is the overload of the no-argument createDeviceNodeTypePageNode().
        return new JAXBElement<DeviceNodeType.PageNode>(_StructureNodeTypePageNode_QNAME,
                DeviceNodeType.PageNode.class, DeviceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PageNodeRefList", scope = DeviceNodeType.class)
    public JAXBElement<TIncludeReferenceList> createDeviceNodeTypePageNodeRefList(TIncludeReferenceList value) {
        // Reuses StructureNodeType's PageNodeRefList QName with DeviceNodeType as the scope.
        return new JAXBElement<TIncludeReferenceList>(_StructureNodeTypePageNodeRefList_QNAME,
                TIncludeReferenceList.class, DeviceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link DeviceNodeType.SimpleNodeRef }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SimpleNodeRef", scope = DeviceNodeType.class)
    public JAXBElement<DeviceNodeType.SimpleNodeRef> createDeviceNodeTypeSimpleNodeRef(DeviceNodeType.SimpleNodeRef value) {
        // Reuses StructureNodeType's SimpleNodeRef QName with DeviceNodeType.SimpleNodeRef as the
        // value. It is the overload of the no-argument createDeviceNodeTypeSimpleNodeRef().
        return new JAXBElement<DeviceNodeType.SimpleNodeRef>(_StructureNodeTypeSimpleNodeRef_QNAME,
                DeviceNodeType.SimpleNodeRef.class, DeviceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link TIncludeReferenceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "SimpleNodeRefList", scope = DeviceNodeType.class)
    public JAXBElement<TIncludeReferenceList> createDeviceNodeTypeSimpleNodeRefList(TIncludeReferenceList value) {
        // Reuses StructureNodeType's SimpleNodeRefList QName with DeviceNodeType as the scope.
        return new JAXBElement<TIncludeReferenceList>(_StructureNodeTypeSimpleNodeRefList_QNAME,
                TIncludeReferenceList.class, DeviceNodeType.class, value);
    }

    /**
     * Create an instance of
     * {@link JAXBElement }{@code <}{@link DeviceNodeType.PageNodeRef }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "PageNodeRef", scope = DeviceNodeType.class)
    public JAXBElement<DeviceNodeType.PageNodeRef> createDeviceNodeTypePageNodeRef(DeviceNodeType.PageNodeRef value) {
        // Reuses StructureNodeType's PageNodeRef QName with DeviceNodeType.PageNodeRef as the
        // value. It is the overload of the no-argument createDeviceNodeTypePageNodeRef().
        return new JAXBElement<DeviceNodeType.PageNodeRef>(_StructureNodeTypePageNodeRef_QNAME,
                DeviceNodeType.PageNodeRef.class, DeviceNodeType.class, value);
    }

}
