<#include "/text/upload.ftl">
