package com.meltatra.ias.security;
