/*
 * Mutable holder for start-up values: a logic host and port, an H5 port, an environment type,
 * client data, several server addresses, update fields, and new and visitor flags. It adds only
 * plain getters, setters and a toString to AbstractApiEntity. Until a setter runs, strings stay
 * null, ints 0 and booleans false.
 */
package com.belrevel.surelive.mvp.model.entity;

public class AppInitEntity extends AbstractApiEntity {
    /**
     * Host and port are separate fields, and nothing here joins or validates them; an unset port
     * reads as 0.
     */
    private String logicHost;
    private int logicPort;
    private int h5Port;
    /**
     * envtype is a plain int stored with no range check.
     */
    private int envtype;
    private String clientData;
    private String cdnServer;
    private String resServer;
    private String apiServer;
    private String logoServer;
    private String musicServer;
    private String centerServer;
    private String officialServer;
    private String h5Server;
    /**
     * Because the accessors are isNew and setNew, JavaBean introspection names this property new,
     * not isNew.
     */
    private boolean isNew;
    /**
     * forceUpdate is an int rather than a boolean, so it can hold more than two states; this class
     * does not interpret it.
     */
    private int forceUpdate;
    private String downloadUrl;
    private String version;
    private boolean visitor;

    public String getLogicHost() {
        return logicHost;
    }

    public void setLogicHost(String logicHost) {
        this.logicHost = logicHost;
    }

    public int getLogicPort() {
        return logicPort;
    }

    public void setLogicPort(int logicPort) {
        this.logicPort = logicPort;
    }

    public int getH5Port() {
        return h5Port;
    }

    public void setH5Port(int h5Port) {
        this.h5Port = h5Port;
    }

    public int getEnvtype() {
        return envtype;
    }

    public void setEnvtype(int envtype) {
        this.envtype = envtype;
    }

    public String getClientData() {
        return clientData;
    }

    public void setClientData(String clientData) {
        this.clientData = clientData;
    }

    public String getCdnServer() {
        return cdnServer;
    }

    public void setCdnServer(String cdnServer) {
        this.cdnServer = cdnServer;
    }

    public String getResServer() {
        return resServer;
    }

    public void setResServer(String resServer) {
        this.resServer = resServer;
    }

    public String getApiServer() {
        return apiServer;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public String getLogoServer() {
        return logoServer;
    }

    public void setLogoServer(String logoServer) {
        this.logoServer = logoServer;
    }

    public String getMusicServer() {
        return musicServer;
    }

    public void setMusicServer(String musicServer) {
        this.musicServer = musicServer;
    }

    public String getCenterServer() {
        return centerServer;
    }

    public String getOfficialServer() {
        return officialServer;
    }

    public void setOfficialServer(String officialServer) {
        this.officialServer = officialServer;
    }

    public void setCenterServer(String centerServer) {
        this.centerServer = centerServer;
    }

    public String getH5Server() {
        return h5Server;
    }

    public void setH5Server(String h5Server) {
        this.h5Server = h5Server;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

    @Override
    public String toString() {
        // Prints every field, with string values in single quotes even when null; for example, an
        // unset version prints as version='null'.
        return "AppInitEntity{" +
                "logicHost='" + logicHost + '\'' +
                ", logicPort=" + logicPort +
                ", h5Port=" + h5Port +
                ", envtype=" + envtype +
                ", clientData='" + clientData + '\'' +
                ", cdnServer='" + cdnServer + '\'' +
                ", resServer='" + resServer + '\'' +
                ", apiServer='" + apiServer + '\'' +
                ", logoServer='" + logoServer + '\'' +
                ", musicServer='" + musicServer + '\'' +
                ", centerServer='" + centerServer + '\'' +
                ", officialServer='" + officialServer + '\'' +
                ", h5Server='" + h5Server + '\'' +
                ", isNew=" + isNew +
                ", forceUpdate=" + forceUpdate +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", version='" + version + '\'' +
                ", visitor=" + visitor +
                '}';
    }
}
