package unnamed;

/**
 * The IServiceCallback2 that PluginServiceClient registers from a plugin process.
 */
class ServiceCallbackStub extends IServiceCallback2.Stub {
    final PluginServiceClient owner;

    ServiceCallbackStub(PluginServiceClient owner) {
        this.owner = owner;
    }
}
