package kd.tmc.fbp.common.enums;

import kd.bos.dataentity.resource.ResManager;

/** Stand-in for the shared library's bridge from an enum's text to the platform's resources. */
public class MultiLangEnumBridge {
    private final String description;
    private final String resourceId;
    private final String module;

    public MultiLangEnumBridge(String description, String resourceId, String module) {
        this.description = description;
        this.resourceId = resourceId;
        this.module = module;
    }

    public String loadKDString() {
        return ResManager.loadKDString(description, resourceId, module);
    }
}
